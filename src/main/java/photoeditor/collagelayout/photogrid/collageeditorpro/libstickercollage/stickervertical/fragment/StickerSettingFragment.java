/*
 * Lists the user's downloaded sticker materials and lets them be reordered by dragging a handle,
 * or deleted through a confirmation dialog. setupList wires an ItemTouchHelper for vertical drags,
 * then asks MaterialManager to load the materials. A non-empty result is saved through
 * MaterialStorage and handed to the adapter, while an empty one shows the empty view. Each move or
 * delete rewrites the saved order as a JSON array of material names on MaterialManager.EXECUTOR,
 * and a delete also asks MaterialManager to remove that material.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dobest.lib.onlineImage.ImageViewOnline;
import org.json.JSONArray;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialSettingItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialStorage;

public class StickerSettingFragment extends Fragment {

    /**
     * Kept so the delete handler can reach the empty view after the last item is removed.
     */
    View rootView;
    private MaterialManager materialManager;
    /**
     * Created in setupList; startDrag depends on it, so drag handles only work once the list has
     * been set up.
     */
    ItemTouchHelper touchHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_sticker_setting, null);
        setupList((RecyclerView) rootView.findViewById(R.id.rv_data), rootView);
        return rootView;
    }

    private void setupList(RecyclerView recyclerView, View root) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final StickerSettingAdapter adapter = new StickerSettingAdapter();
        recyclerView.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drags are allowed; swipe flags of 0 turn swiping off, so onSwiped
                // never has anything to do.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each drag step notifies the adapter of the move and swaps the items in the
                // backing list, which also saves the new order.
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
        materialManager = new MaterialManager(getContext());
        materialManager.loadMaterials(new MaterialManager.MaterialManagerCallback() {
            @Override
            public void onEmpty() {
                root.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(List<MaterialSettingItem> items) {
                if (items == null || items.size() == 0) {
                    root.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                } else {
                    MaterialStorage.getInstance().saveMaterials(getContext(), items);
                    adapter.addItems(items);
                }
            }
        });
    }

    /**
     * Lets a holder's drag handle start an ItemTouchHelper drag directly, without waiting for a
     * long press.
     */
    private void startDrag(StickerSettingAdapter.SettingItemHolder holder) {
        touchHelper.startDrag(holder);
    }

    private class StickerSettingAdapter extends RecyclerView.Adapter {
        private List<MaterialSettingItem> items;

        public StickerSettingAdapter() {
            items = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingItemHolder(View.inflate(getContext(), R.layout.item_material_setting, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SettingItemHolder realHolder = (SettingItemHolder) holder;
            realHolder.nameView.setText(items.get(position).getName());
            realHolder.iconView.setImageBitmapFromUrl(items.get(position).getIconUrl());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Appends to the current list and redraws every row.
         */
        public void addItems(List<MaterialSettingItem> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void moveItem(int start, int end) {
            // Out-of-range positions, including NO_POSITION (-1), are ignored and nothing is
            // saved.
            if (start < 0 || end < 0 || start >= items.size() || end >= items.size()) {
                return;
            }
            Collections.swap(items, start, end);
            persistOrder();
        }

        /**
         * Names are copied into the JSON array on the calling thread, so the background task
         * writes a snapshot rather than reading the live list while it may be changing.
         */
        private void persistOrder() {
            try {
                List<String> strings = new ArrayList<>();
                for (MaterialSettingItem item : items) {
                    strings.add(item.getName());
                }
                final JSONArray array = new JSONArray(strings);
                MaterialManager.EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        MaterialStorage.getInstance().saveOrder(getContext(), array.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag", "c3");
            }
        }

        private class SettingItemHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private ImageViewOnline iconView;
            private ImageView dragHandle;
            private ImageView deleteButton;

            public SettingItemHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.material_name);
                iconView = (ImageViewOnline) itemView.findViewById(R.id.setting_item_icon);
                dragHandle = (ImageView) itemView.findViewById(R.id.drag_icon);
                deleteButton = (ImageView) itemView.findViewById(R.id.setting_item_delete);
                // Any touch on the handle starts a drag at once, and returning true consumes the
                // event so the handle view does not process it further.
                dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        startDrag(SettingItemHolder.this);
                        return true;
                    }
                });
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog();
                    }

                    private void showDeleteDialog() {
                        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                        View layout = View.inflate(getContext(), R.layout.dialog_material_delete, null);

                        View no = layout.findViewById(R.id.no);
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        View ok = layout.findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when OK is pressed rather than when the
                                // dialog opened, so it follows moves made in between; NO_POSITION
                                // means the row is no longer bound to a position.
                                int position = getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    dialog.dismiss();
                                    return;
                                }
                                // The list, the removal animation, the saved order and the
                                // material itself are updated in that order, so the saved order is
                                // written from the shortened list.
                                MaterialSettingItem item = items.remove(position);
                                notifyItemRemoved(position);
                                persistOrder();
                                materialManager.deleteMaterial(item.getName());
                                if (items.size() == 0) {
                                    rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // AlertDialog installs its own content when it is first shown, so the
                        // custom layout is set on the window after show() in order to replace it.
                        dialog.getWindow().setContentView(layout);
                    }
                });
            }
        }
    }
}
