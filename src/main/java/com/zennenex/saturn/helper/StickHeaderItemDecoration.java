/*
 * Paints a pinned section header over a RecyclerView, asking StickyHeaderInterface about the
 * adapter's data. On each frame, onDrawOver finds the first visible child and asks for that item's
 * header. It then reuses or inflates one detached header view, binds and lays it out, and draws it
 * at the top. When the next section's header meets it, the pinned header is shifted up. The one
 * cached view is shared across frames and is rebuilt only when the header layout id changes.
 */
package com.zennenex.saturn.helper;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of the list over the list, so section headers stay
 * on top while their items scroll; the next header pushes it up.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface listener;
    private View headerView;
    private int headerLayout;

    public StickHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // onDrawOver runs after the children are drawn, so the header covers them; an empty list
        // draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // Skips children whose adapter position is not known, for example items being removed.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        if (!listener.isHeader(headerPosition)) {
            return;
        }
        View header = getHeaderView(headerPosition, parent);
        fixLayoutSize(parent, header);

        // Finds the child that straddles the header's bottom edge; after layout at (0,0), that
        // edge equals the header's height.
        View childInContact = getChildInContact(parent, header.getBottom());
        if (childInContact != null) {
            int contactPosition = parent.getChildAdapterPosition(childInContact);
            if (contactPosition != RecyclerView.NO_POSITION && contactPosition != headerPosition
                    && listener.isHeader(contactPosition)) {
                // Pushes the pinned header up: with a 60 px header and the next header's top at 40
                // px, it is drawn from -20, so 40 px of it stay visible.
                drawHeader(c, header, childInContact.getTop() - header.getHeight());
                return;
            }
        }
        drawHeader(c, header, 0);
    }

    private View getHeaderView(int headerPosition, RecyclerView parent) {
        int layout = listener.getHeaderLayout(headerPosition);
        if (headerView == null || headerLayout != layout) {
            // Inflating against the list with attachToRoot false gives the view layout params
            // without adding it to the list; fixLayoutSize reads those params.
            headerView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            headerLayout = layout;
        }
        listener.bindHeaderData(headerView, headerPosition);
        return headerView;
    }

    private void drawHeader(Canvas c, View header, int top) {
        c.save();
        c.translate(0, top);
        header.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Top is inclusive and bottom exclusive, so a child that ends exactly at the contact
            // point is passed over for the one below it.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * The header is never attached to the list, so it is measured and laid out here by hand.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Combines the list's exact width, less its horizontal padding, with the header's own
        // layout params; the height spec is unbounded, so the header takes its natural or fixed
        // height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface {
        /**
         * Position of the header of the section that holds the item at itemPosition.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
