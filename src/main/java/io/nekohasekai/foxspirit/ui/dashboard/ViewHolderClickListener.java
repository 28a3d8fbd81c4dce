/*
 * Sends a click on a list row to a static handler on that row's view holder: kind 0 goes to a
 * group header and any other kind to an overview switch.
 */
package io.nekohasekai.foxspirit.ui.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderClickListener implements View.OnClickListener {
    /**
     * Kept as the base ViewHolder type, so its concrete class must match kind because the cast
     * happens only on click.
     */
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ViewHolderClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                GroupsFragment.GroupView.onHeaderClick((GroupsFragment.GroupView) holder, view);
                return;
            default:
                OverviewFragment.Holder.onSwitchClick((OverviewFragment.Holder) holder, view);
        }
    }
}
