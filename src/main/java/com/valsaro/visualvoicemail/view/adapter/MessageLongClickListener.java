/*
 * Handles long presses on message rows by calling one of two MessagesRecyclerAdapter handlers,
 * chosen by a case id. It returns that handler's boolean, which tells the view system whether the
 * press was consumed.
 */
package com.valsaro.visualvoicemail.view.adapter;

import android.view.View;

import com.valsaro.visualvoicemail.data.model.Message;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int caseId;
    /**
     * A Message when the id is 0, and a MessagesViewHolder for every other id. It is only cast
     * when the long press arrives.
     */
    public final Object target;
    public final MessagesRecyclerAdapter adapter;

    public MessageLongClickListener(MessagesRecyclerAdapter messagesRecyclerAdapter, Object obj, int i) {
        this.caseId = i;
        this.adapter = messagesRecyclerAdapter;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        MessagesRecyclerAdapter messagesRecyclerAdapter = this.adapter;
        switch (i) {
            case 0:
                return MessagesRecyclerAdapter.onContactLongClicked(messagesRecyclerAdapter, (Message) obj, view);
            // Every id except 0 reaches the layout handler, so a Message target given with any
            // other id fails the cast.
            default:
                return MessagesRecyclerAdapter.onLayoutLongClicked(messagesRecyclerAdapter, (MessagesRecyclerAdapter.MessagesViewHolder) obj, view);
        }
    }
}
