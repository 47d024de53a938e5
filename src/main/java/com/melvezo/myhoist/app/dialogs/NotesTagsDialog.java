/*
 * Edits the notes and tags of a Log. The text field starts with log.notes, and the tag list shows
 * the R.array.tags strings with the log's tag ids pre-checked, each id used as a position in that
 * array. On save, the checked positions are collected into an int array and passed with the notes
 * text to the listener; the Log is not changed here. show must supply the log and listener before
 * the content is created.
 */
package com.melvezo.myhoist.app.dialogs;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Log;

public class NotesTagsDialog extends SavingDialog {

    public interface SavingListener {
        void onSave(String notes, int[] tagIds);
    }

    private EditText notes;
    private ListView listTags;
    private SavingListener savingListener;
    private Log log;

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_notes_tags, null);

        notes = (EditText) view.findViewById(R.id.notes);
        notes.setText(log.notes);

        listTags = (ListView) view.findViewById(R.id.tags);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_checked_list);
        listTags.setAdapter(adapter);
        adapter.addAll(getResources().getStringArray(R.array.tags));

        // Only the first getTagsCount() entries of tagsIds are used, each as a list position.
        for (int i = 0; i < log.getTagsCount(); i++) {
            listTags.setItemChecked(log.tagsIds[i], true);
        }

        return view;
    }

    public void show(FragmentActivity activity, SavingListener savingListener, Log log) {
        this.savingListener = savingListener;
        this.log = log;
        super.show(activity);
    }

    protected int getTitleRes() {
        return R.string.notes_tags;
    }

    protected void save() {
        // The array is sized to the checked count, then filled in ascending position order; for
        // example, checked rows 1 and 4 give [1, 4].
        int[] tagsIds = new int[listTags.getCheckedItemCount()];
        SparseBooleanArray checkedItems = listTags.getCheckedItemPositions();
        int k = 0;
        for (int i = 0; i < listTags.getAdapter().getCount(); i++) {
            if (checkedItems.get(i)) {
                tagsIds[k++] = i;
            }
        }

        savingListener.onSave(notes.getText().toString(), tagsIds);
    }
}
