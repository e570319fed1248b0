package com.makeramen.dragsortadapter;

/* Stand-in for makeramen's DragSortAdapter (com.makeramen:dragsortadapter): a RecyclerView adapter whose items are reordered by dragging them with the platform drag and drop. */

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class DragSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView recyclerView;
    private long draggingId = RecyclerView.NO_ID;

    public DragSortAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnDragListener(new DragListener());
    }

    /**
     * The stable id of the item being dragged, or RecyclerView.NO_ID when no drag is under way.
     */
    public long getDraggingId() {
        return draggingId;
    }

    /**
     * The adapter position of the item with this stable id, or -1 when there is none.
     */
    public abstract int getPositionForId(long id);

    /**
     * Moves the item at from to to; returns false when the move is refused.
     */
    public abstract boolean move(int from, int to);

    /**
     * Called once the dragged item has been let go.
     */
    public void onDrop() {
    }

    void startDrag(ViewHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final View itemView = holder.itemView;
        draggingId = getItemId(position);
        final View.DragShadowBuilder shadowBuilder = holder.getShadowBuilder(itemView, holder.touchPoint);
        if (!itemView.startDrag(null, shadowBuilder, this, 0)) {
            draggingId = RecyclerView.NO_ID;
            return;
        }
        notifyItemChanged(position);
    }

    private final class DragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View view, DragEvent event) {
            if (event.getLocalState() != DragSortAdapter.this) {
                return false;
            }
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_LOCATION:
                    final View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        final int to = recyclerView.getChildAdapterPosition(child);
                        final int from = getPositionForId(draggingId);
                        if (to != RecyclerView.NO_POSITION && from != -1 && from != to && move(from, to)) {
                            notifyItemMoved(from, to);
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    final int position = getPositionForId(draggingId);
                    draggingId = RecyclerView.NO_ID;
                    if (position != -1) {
                        notifyItemChanged(position);
                    }
                    onDrop();
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final DragSortAdapter adapter;
        /** Where the item was last touched, in its own coordinates; the shadow is held there. */
        final Point touchPoint = new Point();

        public ViewHolder(DragSortAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchPoint.set((int) event.getX(), (int) event.getY());
                }
                return false;
            });
        }

        /**
         * Starts dragging this item.
         */
        public void startDrag() {
            adapter.startDrag(this);
        }

        /**
         * The shadow shown under the finger while this item is dragged.
         */
        public View.DragShadowBuilder getShadowBuilder(View itemView, Point touchPoint) {
            return new View.DragShadowBuilder(itemView);
        }
    }
}
