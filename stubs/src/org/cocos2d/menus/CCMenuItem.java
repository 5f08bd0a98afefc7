// Stand-in for cocos2d-android's CCMenuItem. Here an item is a sprite of its normal image, which
// gives it the size a touch is tested against; activating it calls target's public method
// selector(Object sender).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItem extends CCSprite {
    private CCNode target;
    private String selector;

    protected void setTarget(CCNode target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public String getSelector() {
        return selector;
    }

    public void activate() {
        if (target != null)
            perform(target, selector, Object.class, this);
    }
}
