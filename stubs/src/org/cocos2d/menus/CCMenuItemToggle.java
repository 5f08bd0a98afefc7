// Stand-in for cocos2d-android's CCMenuItemToggle: shows one of its items; activating it moves
// to the next item, then calls the selector.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemToggle extends CCMenuItem {
    private CCMenuItem[] items;
    private int selectedIndex;

    public static CCMenuItemToggle item(CCNode target, String selector, CCMenuItem... items) {
        CCMenuItemToggle toggle = new CCMenuItemToggle();
        toggle.items = items;
        toggle.setTarget(target, selector);
        toggle.setSelectedIndex(0);
        return toggle;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        setTexture(items[index].getTexture());
    }

    public int selectedIndex() {
        return selectedIndex;
    }

    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % items.length);
        super.activate();
    }
}
