// Stand-in for cocos2d-android's CCMenuItem: a node, not a sprite, shown by the image of its normal
// state, which gives it the size a touch is tested against; activating it calls target's public
// method selector(Object sender).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCMenuItem extends CCNode {
    private CCNode target;
    private String selector;
    private CCTexture2D texture;

    protected void setTarget(CCNode target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public String getSelector() {
        return selector;
    }

    protected void setTexture(CCTexture2D texture) {
        this.texture = texture;
        contentSize = CGSize.make(texture.getWidth(), texture.getHeight());
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void activate() {
        if (target != null)
            perform(target, selector, Object.class, this);
    }
}
