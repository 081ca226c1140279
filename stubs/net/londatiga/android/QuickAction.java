package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Replacement for net.londatiga's QuickAction library, which no registry serves: a popup of
 * items by an anchor; a tap on an item closes it and tells the listener.
 */
public class QuickAction implements View.OnClickListener {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context                 context;
    private final LinearLayout            root;
    private final PopupWindow             window;
    private final ArrayList<ActionItem>   items = new ArrayList<>();
    private OnActionItemClickListener     listener;

    // orientation: 0 horizontal, 1 vertical.
    public QuickAction(Context context, int orientation) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(40, 40, 40));
        window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addActionItem(ActionItem item) {
        DynamicTypeFaceTextView view = new DynamicTypeFaceTextView(context);
        view.setText(item.title);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(16, 16, 16, 16);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, item.icon, null);
        view.setTag(items.size());
        view.setOnClickListener(this);
        root.addView(view);
        items.add(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        window.dismiss();
        if (listener != null) {
            listener.onItemClick(this, pos, items.get(pos).actionId);
        }
    }
}
