// Stand-in for cocos2d-android's CCSprite: a node showing one image from the app's assets, whose
// size is the image's size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private int opacity = 255;

    public static CCSprite sprite(String filepath) {
        CCSprite sprite = new CCSprite();
        sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(filepath));
        return sprite;
    }

    /** Sprite frames are read from the assets too, under the frame's name. */
    public static CCSprite sprite(String frameName, boolean isFrame) {
        return sprite(frameName);
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
        contentSize = CGSize.make(texture.getWidth(), texture.getHeight());
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
