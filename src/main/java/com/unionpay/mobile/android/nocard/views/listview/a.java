package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 通用样式列表项
 */
public final class a extends LinearLayout {

    /**
     * Default row height, used while e is -1.
     */
    private static final int a_3 = com.unionpay.mobile.android.global.a.y;

    private Context b = null;
    private List<com.unionpay.mobile.android.model.c> c = null;
    private a_2 d_3 = null;
    /**
     * Row height override; -1 means use a_3.
     */
    private int e = -1;

    /**
     * g and i go to every new row's d; a(List) resets both to null.
     */
    private Drawable g = null;
    // 列表项带的ICON，可以为空。
    private List<Drawable> h = null;
    private Drawable i = null;

    /**
     * May be null; the access$ helpers check before calling it.
     */
    b f = null;

    public interface b {
        void a(int index);
        void b(int index);
    }

    public a(Context context, List<com.unionpay.mobile.android.model.c> items, b listener) {
        super(context);
        this.b = context;
        this.c = items;
        this.f = listener;
        this.setOrientation(VERTICAL);
    }

    /**
     * Returns c() of the item at index; an index outside the list makes List.get throw.
     */
    static String access$800(a listView, int index) {
        return listView.c.get(index).c();
    }

    // Passes the index stored in the item view's tag to the listener.
    static void access$1000(a listView, View view) {
        if (listView.f != null) {
            // The tag must be an Integer; getView stores the row position there.
            listView.f.a((Integer) view.getTag());
        }
    }

    // Passes the index stored in the item view's tag to the listener.
    static void access$1300(a listView, View view) {
        if (listView.f != null) {
            listView.f.b((Integer) view.getTag());
        }
    }

    final class a_2 extends BaseAdapter {
        private a_2() {
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
            // A null or empty list gives zero rows.
            if (a.this.c != null && a.this.c.size() > 0) {
                return a.this.c.size();
            }
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // a() passes a null parent, so this step is skipped there.
            if (parent != null ) {
                parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }

            Drawable leftIcon = null;
            View itemView;
            d itemLayout = null;
            if (convertView == null) {
                // Only items whose d() is 0 get the first icon of h; all others get no left icon,
                // and a recycled convertView keeps the icons it was built with.
                if (a.this.c.get(position).d() == 0 && a.this.h != null) {
                    leftIcon = a.this.h.get(0);
                }
                itemLayout = new d(a.this.b, a.this.g,
                        leftIcon, a.this.i);
                itemView = itemLayout;
                itemLayout.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            }
            else {
                itemLayout = (d) convertView;
                itemView = convertView;
            }
            // The position stored here is what the access$ helpers pass to the listener.
            itemView.setTag(position);
            itemLayout.a(a.this.c.get(position).c());
            itemLayout.a(new c(this));
            itemLayout.a(position);
            return itemView;
        }
    }

    /**
     * Takes effect on the next rebuild through a().
     */
    public void a(List<Drawable> icons) {
        g = null;
        h = icons;
        i = null;
    }

    public void b() {
        // The adapter is made once; rows are rebuilt on every call.
        if (d_3 == null) {
            d_3 = new a_2();
        }
        a();
    }

    public void a() {
        // Old rows are removed first, so repeated calls do not duplicate them.
        removeAllViews();

        int count = d_3.getCount();

        Drawable selDrawalbe = null;
        Drawable unselDrawable = null;

        int height = e == -1 ? a_3 : e;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, height);

        for (int i = 0; i < count; i++) {
            // A null convertView makes getView build a fresh row for each item.
            View v = d_3.getView(i, null, null);
            v.setOnClickListener(new com.unionpay.mobile.android.nocard.views.listview.b(this));
            this.addView(v, params);

            // The background depends on position: a single row uses the d.a(true/false) pair,
            // otherwise d.b gets 3 for the first row, 12 for the last and 0 for the rest; with
            // three rows that is 3, 0, 12.
            if (count == 1) {
                selDrawalbe = com.unionpay.mobile.android.utils.d.a(true);
                unselDrawable = com.unionpay.mobile.android.utils.d
                        .a(false);
            } else if (i == 0) {
                selDrawalbe = com.unionpay.mobile.android.utils.d.b(
                        0xfff3f9fd, 3);
                unselDrawable = com.unionpay.mobile.android.utils.d.b(
                        0xff3f9fdf, 3);
            }
            else if (i == count - 1) {
                selDrawalbe = com.unionpay.mobile.android.utils.d.b(
                        0xfff3f9fd, 12);
                unselDrawable = com.unionpay.mobile.android.utils.d.b(
                        0xff3f9fdf, 12);
            }
            else {
                selDrawalbe = com.unionpay.mobile.android.utils.d.b(
                        0xfff3f9fd, 0);
                unselDrawable = com.unionpay.mobile.android.utils.d.b(
                        0xff3f9fdf, 0);
            }
            // The selected and unselected drawables are combined by utils.d.a into one background.
            v.setBackgroundDrawable(com.unionpay.mobile.android.utils.d.a(selDrawalbe,
                    unselDrawable));
        }
    }
}
