/*
 * Places a tab indicator for a TabLayout and answers the callbacks of its other interfaces, mostly
 * with fixed results. getTabBounds gives either a tab's full bounds or a box around its visible
 * children centered on the tab. updateIndicatorBounds blends the left and right edges of two such
 * boxes by a fraction and changes only the drawable's horizontal bounds. The codec callbacks read
 * the platform MediaCodecList, and several other callbacks throw UnsupportedOperationException or
 * do nothing.
 */
package app.account;

import J0.F_2;

import N0.D_2;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.View;

import com.canhub.cropper.CropOverlayView;
import com.google.android.material.tabs.TabLayout;

import java.security.MessageDigest;

 public class TabIndicatorDrawer implements G2.c_2, H0.w_2, I3.a_2, I3.d_2, F_2, D_2, P0.j_2, s0.b_2, j2.h_2, G2.a_2 {

    public static RectF getTabBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }

        if (tabLayout.H0 || !(view instanceof C3.h_2)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        // Bounds of the visible content, centered on the tab and at least 24dp wide.
        C3.h_2 tabview = (C3.h_2) view;
        int left = 0;
        int right = 0;
        // This flag stays false until a visible child has been seen, so the first visible child's
        // edges seed left and right instead of being compared with 0. With no visible child, the
        // width and height stay 0.
        boolean firstChild = false;

        for (View child : new View[]{tabview.e0, tabview.f0, tabview.i0}) {
            if (child != null && child.getVisibility() == View.VISIBLE) {
                int childLeft = child.getLeft();
                left = firstChild ? Math.min(left, childLeft) : childLeft;

                int childRight = child.getRight();
                right = firstChild ? Math.max(right, childRight) : childRight;

                firstChild = true;
            }
        }

        // Example: visible children spanning 10–40 and 20–60 give left 10, right 60 and a width of
        // 50.
        int contentWidth = right - left;

        int top = 0;
        int bottom = 0;
        boolean firstVerticalChild = false;

        for (View child : new View[]{tabview.e0, tabview.f0, tabview.i0}) {
            if (child != null && child.getVisibility() == View.VISIBLE) {
                int childTop = child.getTop();
                top = firstVerticalChild ? Math.min(top, childTop) : childTop;

                int childBottom = child.getBottom();
                bottom = firstVerticalChild ? Math.max(bottom, childBottom) : childBottom;

                firstVerticalChild = true;
            }
        }

        int contentHeight = bottom - top;

        // A narrower box is widened to the p3.k.e value for 24. The height gets no minimum.
        int sidePadding = (int) p3.k.e(tabview.getContext(), 24);
        contentWidth = Math.max(contentWidth, sidePadding);

        // This first holds the tab's horizontal center. Integer halving drops odd pixels: a tab at
        // 100–300 with width 51 gives 175–225, which is 50 wide.
        int leftContent = (tabview.getLeft() + tabview.getRight()) / 2;
        int rightContent = leftContent + contentWidth / 2;
        leftContent = leftContent - contentWidth / 2;
        int centerY = (tabview.getTop() + tabview.getBottom()) / 2;
        int topContent = centerY - contentHeight / 2;
        int bottomContent = centerY + contentHeight / 2;

        return new RectF(leftContent, topContent, rightContent, bottomContent);
    }
    public void updateIndicatorBounds( TabLayout tabLayout, View fromView, View toView,  float fraction, Drawable drawable) {
        RectF left = getTabBounds(tabLayout, fromView);
        RectF right = getTabBounds(tabLayout, toView);

        // Edges are truncated to int and blended by fraction through X2.a_2.c. The drawable keeps
        // its current top and bottom, and the value named width is passed as the right edge.
        int leftFinal = X2.a_2.c((int) left.left, fraction, (int) right.left);
        int width = X2.a_2.c((int) left.right, fraction, (int) right.right);

        drawable.setBounds(leftFinal, drawable.getBounds().top, width, drawable.getBounds().bottom);
    }

    /**
     * e and i work as a pair: e tests c > e, and i moves left and right inward by fraction times
     * half their gap. For example, a gap of 40 at fraction 0.5 shrinks the width by 20.
     */
    @Override
    public boolean e(I3.e_2 result) {
        return result.c > result.e;

    }
    @Override
    public void i(RectF rectF, float fraction, I3.e_2 result) {

        float fAbs = Math.abs(result.e - result.c) / 2.0f;

        rectF.left += fraction * fAbs;
        rectF.right -= fraction * fAbs;
    }
    /**
     * Unlike SubtitleUtils.h, both values vary, interpolated by I3.k.e with the endpoints in
     * opposite order.
     */
    @Override
    public I3.c_2 h(float progress, float startFraction, float endFraction) {
        int intVal1 = I3.k.e(startFraction, endFraction, progress, 255, 0);
        int intVal2 = I3.k.e(startFraction, endFraction, progress, 0, 255);
        return new I3.c_2(intVal1, intVal2, false);
    }
    /**
     * Returns null for a zero, negative or NaN thickness, so callers must handle a missing paint.
     */
    public static Paint createStrokePaint(int color, float thickness) {
        int ignored = CropOverlayView.Q0;
        if (thickness > 0.0f) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(thickness);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            return paint;
        }
        return null;
    }

    @Override
    public  int m(long timeUs) {
        return 0;
    }

    @Override
    public Object q() {
        return new l2.x_2();
    }

    @Override
    public void k() {
    }

    @Override
    public int r(Y1.d_2 holder, C0.g buffer, int i) {
        buffer.Y = 4;
        return -4;
    }

    /**
     * w, p and u throw on every call.
     */
    @Override
    public void w(P0.q_2 seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void p() {
        throw new UnsupportedOperationException();
    }

    @Override
    public P0.u_2 u(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean a(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public void l() {
    }

    @Override
    public boolean c() {
        return true;
    }

    /**
     * With the literals on the left, null arguments give false instead of throwing.
     */
    @Override
    public boolean j(String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(codecName) && "video/avc".equals(mimeType);
    }

    /**
     * b and d read the platform codec list, so valid indexes for d run from 0 to b() - 1.
     */
    @Override
    public int b() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo d(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public void g(byte[] bytes, Object value, MessageDigest messageDigest) {

    }

    @Override
    public void s() {
    }

    @Override
    public void f(Object o) {
    }

    @Override
    public boolean n() {
        return false;
    }

    /**
     * This mirrors SubtitleUtils.o on the other axis: the size from I3.k.d serves as both heights,
     * and each width is scaled by its own ratio. For example, heights 40 and 80 with size 60 give
     * ratios 1.5 and 0.75.
     */
    @Override
    public I3.e_2 o(float progress, float scaleStartFraction, float scaleEndFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        float size = I3.k.d(startHeight, endHeight, scaleStartFraction, scaleEndFraction, progress, true);
        return new I3.e_2(size / startHeight, size / endHeight, startWidth * (size / startHeight), size, endWidth * (size / endHeight), size);
    }
    public TabIndicatorDrawer(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
             new U.y_2(0, view).Z = view;
        } else {
             new U.x_2(0, view);
        }
    }

    public TabIndicatorDrawer() {
    }
}
