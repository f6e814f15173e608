/*
 * Dispatches clicks on message and greeting list items to static handlers on
 * MessagesRecyclerAdapter or GreetingsRecyclerAdapter, chosen by a case id. The adapter field is
 * typed as z0_2 and the two extra arguments as Object. This lets one class carry either a message
 * with its holder or a greeting holder with its greeting, and each case casts them back. The
 * four-argument constructor takes an explicit id, while the three-argument one always builds the
 * multiselect case.
 */
package com.valsaro.visualvoicemail.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.z0_2;

import com.valsaro.visualvoicemail.data.model.Greetings;
import com.valsaro.visualvoicemail.data.model.Message;

public final class MessageItemClickListener implements View.OnClickListener {
    public final int caseId;
    public final z0_2 adapter;
    /**
     * For ids 0 to 3 this must be a Message. For the default case it must be a
     * GreetingsViewHolder, so the meaning of the two Object fields swaps between message and
     * greeting cases.
     */
    public final Object firstArg;
    public final Object secondArg;

    public MessageItemClickListener(z0_2 adapter, Object firstArg, Object secondArg, int i) {
        this.caseId = i;
        this.adapter = adapter;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes the id at 3 and stores the message in firstArg and the holder in secondArg. This
     * matches the casts in case 3 even though the parameters arrive holder first.
     */
    public MessageItemClickListener(MessagesRecyclerAdapter messagesRecyclerAdapter, MessagesRecyclerAdapter.MessagesViewHolder messagesViewHolder, Message message) {
        this.caseId = 3;
        this.adapter = messagesRecyclerAdapter;
        this.secondArg = messagesViewHolder;
        this.firstArg = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                MessagesRecyclerAdapter.onPlayStopClicked((MessagesRecyclerAdapter) this.adapter, (Message) this.firstArg, (MessagesRecyclerAdapter.MessagesViewHolder) this.secondArg, view);
                break;
            case 1:
                MessagesRecyclerAdapter.onCopyTextClicked((MessagesRecyclerAdapter) this.adapter, (Message) this.firstArg, (MessagesRecyclerAdapter.MessagesViewHolder) this.secondArg, view);
                break;
            case 2:
                MessagesRecyclerAdapter.onShareClicked((MessagesRecyclerAdapter) this.adapter, (Message) this.firstArg, (MessagesRecyclerAdapter.MessagesViewHolder) this.secondArg, view);
                break;
            case 3:
                MessagesRecyclerAdapter.onMultiselectCheckClicked((MessagesRecyclerAdapter) this.adapter, (Message) this.firstArg, (MessagesRecyclerAdapter.MessagesViewHolder) this.secondArg, view);
                break;
            // Any id outside 0 to 3 is a greeting radio click. The adapter must then be a
            // GreetingsRecyclerAdapter, with firstArg the holder and secondArg the greeting, or a
            // cast throws.
            default:
                GreetingsRecyclerAdapter.onGreetingRadioClick((GreetingsRecyclerAdapter) this.adapter, (GreetingsRecyclerAdapter.GreetingsViewHolder) this.firstArg, (Greetings) this.secondArg, view);
                break;
        }
    }
}
