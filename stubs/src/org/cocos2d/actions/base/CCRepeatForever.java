// Stand-in for cocos2d-android's CCRepeatForever: repeats another action.
package org.cocos2d.actions.base;

public class CCRepeatForever extends CCAction {
    private CCAction other;

    public static CCRepeatForever action(CCAction other) {
        CCRepeatForever action = new CCRepeatForever();
        action.other = other;
        return action;
    }
}
