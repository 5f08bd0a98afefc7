// Stand-in for cocos2d-android's CCAction: an action a node holds. Nothing is drawn, so actions
// are held but not stepped.
package org.cocos2d.actions.base;

public class CCAction {
}
