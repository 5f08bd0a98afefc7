// Stand-in for cocos2d-android's CCNode: the scene graph, node geometry and the scheduler.
// Nothing is drawn. A scheduled selector runs on the main looper's clock while its node is in the
// running scene.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    private final ArrayList<CCNode> children = new ArrayList<CCNode>();
    private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
    private final Map<String, Runnable> timers = new HashMap<String, Runnable>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CGPoint position = CGPoint.ccp(0, 0);
    private CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    protected CGSize contentSize = CGSize.make(0, 0);
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true, isRunning;

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        // z is ignored and children keep their insertion order; cocos2d-android keeps them sorted
        // by z.
        children.add(child);
        if (isRunning)
            child.onEnter();
    }

    public ArrayList<CCNode> getChildren() {
        return children;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<CCNode>(children)) {
            if (isRunning)
                child.onExit();
            if (cleanup)
                child.cleanup();
        }
        children.clear();
    }

    private void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode child : children)
            child.cleanup();
    }

    public void onEnter() {
        isRunning = true;
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onEnter();
    }

    public void onExit() {
        isRunning = false;
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onExit();
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    /** The content size times the scale, placed by the anchor point. */
    public CGRect getBoundingBox() {
        // Rotation and parent transforms are left out here; cocos2d-android's bounding box applies
        // the node's full transform.
        float w = contentSize.width * Math.abs(scaleX);
        float h = contentSize.height * Math.abs(scaleY);
        return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
    }

    public void runAction(CCAction action) {
        // The action is only held and never stepped, unlike cocos2d-android, which starts running
        // it on this node.
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** Calls the public method selector(float dt) every interval seconds of the main looper's clock. */
    public void schedule(final String selector, final float interval) {
        final long millis = Math.max(1, Math.round(interval * 1000));
        unschedule(selector);
        Runnable tick = new Runnable() {
            public void run() {
                if (isRunning)
                    perform(CCNode.this, selector, float.class, interval);
                if (timers.get(selector) == this)
                    handler.postDelayed(this, millis);
            }
        };
        timers.put(selector, tick);
        handler.postDelayed(tick, millis);
    }

    public void unschedule(String selector) {
        Runnable tick = timers.remove(selector);
        if (tick != null)
            handler.removeCallbacks(tick);
    }

    public void unscheduleAllSelectors() {
        for (String selector : new ArrayList<String>(timers.keySet()))
            unschedule(selector);
    }

    /** Calls target's public method selector with one argument of the given type. */
    protected static void perform(Object target, String selector, Class<?> type, Object argument) {
        try {
            Method method = target.getClass().getMethod(selector, type);
            method.invoke(target, argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no method " + selector + " on " + target.getClass(), e);
        }
    }
}
