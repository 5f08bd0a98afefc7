// Stand-in for cocos2d-android's CCMenuItemImage: a menu item shown by its normal image file.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCMenuItemSprite {
    public static CCMenuItemImage item(String normalImage, String selectedImage) {
        return item(normalImage, selectedImage, null, null);
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, CCNode target, String selector) {
        return item(normalImage, selectedImage, normalImage, target, selector);
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, String disabledImage,
            CCNode target, String selector) {
        CCMenuItemImage item = new CCMenuItemImage();
        // Selected and disabled images are ignored; cocos2d-android shows them for the pressed and
        // disabled states.
        item.setTexture(CCTextureCache.sharedTextureCache().addImage(normalImage));
        item.setTarget(target, selector);
        return item;
    }
}
