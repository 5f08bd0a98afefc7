// Stand-in for cocos2d-android's CGRect: an origin (lower left corner) and a size.
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public static CGRect make(float x, float y, float w, float h) {
        CGRect r = new CGRect();
        r.origin = CGPoint.ccp(x, y);
        r.size = CGSize.make(w, h);
        return r;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
                && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }

    /**
     * Points on the right and top edges count as inside here, unlike cocos2d, which leaves them
     * out.
     */
    public static boolean containsPoint(CGRect r, CGPoint p) {
        return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
                && p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
    }
}
