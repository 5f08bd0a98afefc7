// Stand-in for cocos2d-android's CCAnimate: plays an animation's frames on a sprite.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;

public class CCAnimate extends CCAction {
    private CCAnimation animation;

    public static CCAnimate action(CCAnimation animation) {
        CCAnimate action = new CCAnimate();
        action.animation = animation;
        return action;
    }
}
