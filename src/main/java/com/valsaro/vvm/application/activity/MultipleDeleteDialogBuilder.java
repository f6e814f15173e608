/*
 * Builds a checkable list dialog for deleting several rows of a content provider at once. It
 * queries the given URI sorted by LABEL and copies each row's label (from the caller's
 * DialogLabelBuilder) and _id into arrays whose slot 0 is an extra "all" entry. It then closes the
 * cursor. Checkbox clicks update a shared deleted[] array and enable or disable the dialog's
 * Delete button. Delete opens a confirmation dialog whose OK button passes uri, deleted and ids to
 * VoicemailsController.delete.
 */
package com.valsaro.vvm.application.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;

import com.valsaro.vvm.application.R;

public class MultipleDeleteDialogBuilder {

    /**
     * Holds the last dialog built; checkbox listeners read it to reach the positive button.
     * Because it is static, each call replaces it, and it stays null until create() returns at the
     * end of the build.
     */
    private static AlertDialog mDialog;

    public interface DialogLabelBuilder
    {
        /**
         * Returns the text shown for the cursor's current row; a null result is shown as an empty
         * label.
         */
        public String buildLabel(Cursor in);
    }

    /**
     * Returns null if the query gives no cursor or lacks the _id or MSG_ID column; otherwise it
     * returns the dialog unshown, and the caller must show it.
     */
    public static AlertDialog createMultiDeleteDialog(final Context context,
            final Uri uri,
            final DialogLabelBuilder builder,
            final int titleLabel,
            final GreetingsActivity greetingActivity)
    {
        // Cleared first, so an early null return does not leave the previous call's dialog in
        // place for listeners to use.
        mDialog = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, "LABEL ASC");
            if (cursor == null) return null;

            final int idColumnIndex = cursor.getColumnIndex("_id");
            if (idColumnIndex == -1) return null;

            final int uidColumnIndex = cursor.getColumnIndex("MSG_ID");
            if (uidColumnIndex == -1) return null;

            // One slot more than the row count, for the "all" entry at index 0; for example, 3
            // rows give count 4, with the rows in slots 1 to 3.
            final int count = cursor.getCount() + 1;
            final boolean [] deleted = new boolean[count];
            for (int i = 0 ; i < deleted.length ; i++)
            {
                deleted[i] = false;
            }

            final int [] ids = new int[count];

            //
            // Create dialog
            //
            final CharSequence[] labels = new CharSequence[count];

            // Slot 0 is the select-all item, and its id -1 is passed to delete() along with the
            // rest, so index i in labels, ids and deleted always refers to the same entry.
            int loopIndex = 0;
            labels[loopIndex]   = context.getString(R.string.all_greetings_label);
            ids[loopIndex++]    = -1;

            while (cursor.moveToNext())
            {
                final String label = builder.buildLabel(cursor);
                final int id = cursor.getInt(idColumnIndex);

                labels[loopIndex]   = label==null?"":label;
                ids[loopIndex++]    = id;
            }

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(context.getString(titleLabel));

            // The adapter holds the labels array rather than the cursor, so the rows stay usable
            // after the cursor is closed in finally. Each getView call re-binds the checkbox from
            // deleted[], because list rows are recycled.
            final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, R.layout.select_dialog_label , R.id.dialogLabel, labels) {
                public View getView(final int position, View convertView, ViewGroup parent)
                {
                    //
                    // Call super class implementation
                    //
                    View view = super.getView(position, convertView, parent);
                    if (deleted == null)
                        return view;

                    //
                    // Get check box and associate it with the clicked item
                    //
                    final CheckBox deleteCheckbox = (CheckBox)view.findViewById(R.id.delete_cbx);
                    if (deleteCheckbox == null)
                        return view;

                    deleteCheckbox.setChecked(deleted[position]);
                    // The position is stored as a tag so the click handler acts on the row this
                    // view currently shows.
                    deleteCheckbox.setTag(position);
                    deleteCheckbox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            Button deleteButton = null;
                            if (mDialog != null)
                                deleteButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            int pos = (Integer)deleteCheckbox.getTag();
                            // A single row was toggled: its flag is updated, and the select-all
                            // flag is kept consistent with the other rows.
                            if (pos != 0)
                            {
                                deleted[pos] = ((CheckBox)v).isChecked();
                                // Unchecking any row clears select-all. Delete stays enabled if
                                // another row is still checked, because the loop returns early;
                                // otherwise it is disabled.
                                if(deleted[pos] == false)
                                {
                                    deleted[0] = false;
                                    for(int i=1;i<count;i++)
                                    {
                                        if(deleted[i] == true)
                                        {
                                            if(deleteButton != null)
                                                deleteButton.setEnabled(deleted[i]);
                                            notifyDataSetChanged();
                                            return;
                                        }
                                    }
                                    if(deleteButton != null)
                                        deleteButton.setEnabled(deleted[pos]);
                                }
                                else
                                {
                                    // Checking a row enables Delete, and if rows 1 to count-1 are
                                    // now all checked, the all entry is checked too; for example,
                                    // with count 4 and rows 1 and 2 already set, checking row 3
                                    // sets deleted[0].
                                    if(deleteButton!=null)
                                        deleteButton.setEnabled(deleted[pos]);
                                    boolean all_selected=true;
                                    for(int i=1;i<count;i++)
                                    {
                                        if(deleted[i] == false)
                                        {
                                            all_selected=false;
                                            break;
                                        }
                                        else
                                        {
                                            all_selected=true;
                                        }
                                    }
                                    if(all_selected)
                                    {
                                        deleted[0] = true;
                                    }
                                }
                            }
                            else
                            {
                                // Toggling the all entry copies its new state to every slot and
                                // sets Delete's enabled state to match.
                                for (int i = 0 ; i < count; i++)
                                    deleted[i] = ((CheckBox)v).isChecked();
                                if(deleteButton != null)
                                 deleteButton.setEnabled(((CheckBox)v).isChecked());
                            }
                            // Redraws the visible rows so their checkboxes show the changed flags,
                            // including slot 0.
                            notifyDataSetChanged();
                        }
                    });

                    return view;
                }
            };

            // There is no item click listener, so selection happens only through the row
            // checkboxes.
            alertBuilder.setAdapter(adapter, null);

            // Delete asks for confirmation in a second dialog; only that dialog's OK button starts
            // the deletion.
            alertBuilder.setPositiveButton(R.string.delete_label, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    new AlertDialog.Builder(context)
                        .setTitle(R.string.deleteGreetingDialog_title)
                        .setMessage(R.string.deleteGreetingDialog_text_plural)
                        .setPositiveButton(R.string.okay_action,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // deleted and ids are the same arrays the checkboxes
                                        // edited, read at the moment OK is pressed.
                                        VoicemailsController.getInstance(context).delete(uri, deleted, ids);
                                    }
                                }
                        )
                        .setNegativeButton(R.string.cancel_label,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }
                        )
                        .create().show();

                }
            });

            alertBuilder.setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // Stored before returning so that later checkbox clicks can find the positive button.
            mDialog = alertBuilder.create();
            return mDialog;
        }
        finally {
            // Runs on every exit, including the early null returns, so the cursor is always
            // closed.
            if (cursor != null)
                cursor.close();
        }
    }
}
