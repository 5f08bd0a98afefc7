// Stand-in for cocos2d-android's CCMenu: a layer of menu items; a touch on a shown item
// activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        menu.setIsTouchEnabled(true);
        for (CCMenuItem item : items)
            menu.addChild(item);
        return menu;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        CGPoint local = CGPoint.ccp(touch.x - getPosition().x, touch.y - getPosition().y);
        for (CCNode child : getChildren()) {
            // Activates on touch down; cocos2d's CCMenu only selects the item then, activating it
            // when the touch ends.
            if (child.getVisible() && CGRect.containsPoint(child.getBoundingBox(), local)) {
                ((CCMenuItem) child).activate();
                return true;
            }
        }
        return false;
    }
}
