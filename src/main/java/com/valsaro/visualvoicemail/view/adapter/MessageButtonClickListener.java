/*
 * Sends a click on a message row to one of two static methods on MessagesRecyclerAdapter, picked
 * by a case id. Each method receives the adapter, the view holder and the clicked view.
 */
package com.valsaro.visualvoicemail.view.adapter;

import android.view.View;

public final class MessageButtonClickListener implements View.OnClickListener {
    public final int caseId;
    public final MessagesRecyclerAdapter adapter;
    /**
     * Both references are typed fields rather than Object, so no cast is needed when the click
     * arrives.
     */
    public final MessagesRecyclerAdapter.MessagesViewHolder holder;

    public MessageButtonClickListener(MessagesRecyclerAdapter messagesRecyclerAdapter, MessagesRecyclerAdapter.MessagesViewHolder messagesViewHolder, int i) {
        this.caseId = i;
        this.adapter = messagesRecyclerAdapter;
        this.holder = messagesViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                MessagesRecyclerAdapter.onNavigateToDetailClicked(this.adapter, this.holder, view);
                return;
            // Id 0 goes to the navigate-to-detail handler, and every other id is treated as a
            // basic message click.
            default:
                MessagesRecyclerAdapter.onBasicMessageClicked(this.adapter, this.holder, view);
                return;
        }
    }
}
