/*
 * Shows the effects whose isDownloaded is true across all categories of the shared
 * EffectStoreLoader, with an empty message when there are none. The list is rebuilt from scratch
 * on every resume and after each delete, so it reflects the loader's current view of downloads.
 * The adapter only reads the effects field and never changes it.
 */
package com.melralin.libfuncview.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.data.EffectCategory;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the downloaded effects; each row's delete removes the effect's file.
 */
public class SettingFragment extends Fragment {
    /**
     * Shared by reload, which refills it, and the adapter, which reads it; it is final so the
     * adapter always reads the same list object.
     */
    private final List<EffectStoreInfo> effects = new ArrayList<>();
    /**
     * This and emptyView are set in onCreateView, which runs before onResume and before any row
     * can be tapped, so reload finds them assigned.
     */
    private BaseAdapter adapter;
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_effect_setting, container, false);
        emptyView = (TextView) root.findViewById(R.id.empty_view);
        ListView listView = (ListView) root.findViewById(R.id.list_effect);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return effects.size();
            }

            @Override
            public Object getItem(int position) {
                return effects.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are just positions, so they change when a row above is deleted.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are rebound with a fresh delete listener, so the listener captures
                // the effect shown in that row now.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_effect_setting, parent, false);
                final EffectStoreInfo info = effects.get(position);
                ((TextView) row.findViewById(R.id.effect_name)).setText(info.getName());
                row.findViewById(R.id.effect_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.delete();
                        // Rebuilds the whole list rather than removing one row, so the row
                        // disappears only once the effect no longer reports being downloaded.
                        reload();
                    }
                });
                return row;
            }
        };
        listView.setAdapter(adapter);
        return root;
    }

    /** Effects may have been downloaded or deleted on another screen meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        effects.clear();
        for (EffectCategory category : EffectStoreLoader.getInstance().getCategories()) {
            for (EffectStoreInfo info : category.getEffects()) {
                if (info.isDownloaded()) {
                    effects.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(effects.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
