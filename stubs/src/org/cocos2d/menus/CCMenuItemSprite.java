// Stand-in for cocos2d-android's CCMenuItemSprite: a menu item shown by a normal sprite.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
    public static CCMenuItemSprite item(CCSprite normalSprite, CCSprite selectedSprite, CCNode target, String selector) {
        CCMenuItemSprite item = new CCMenuItemSprite();
        item.setTexture(normalSprite.getTexture());
        item.setTarget(target, selector);
        return item;
    }
}
