/*
 * Feeds device rows to a RecyclerView. onCreateViewHolder inflates a single TextView row,
 * onBindViewHolder fills it from displayedItems and attaches a DeviceClickListener, and
 * getItemCount takes its size from the same list.
 */
package tracker.client.app.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.options.data.model.DeviceData;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import devices.listeners.DeviceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the device list: each shows a device's description, and a tap opens its map.
 */
public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DevicesFragment fragment;
    public List<DeviceData> items = new ArrayList<>();
    /**
     * Starts as the same list object as items, so clearing items also empties what is displayed
     * and counted.
     */
    public List<DeviceData> displayedItems = items;

    public DeviceAdapter(DevicesFragment devicesFragment) {
        this.fragment = devicesFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 has a TextView as its root, which is why
        // onBindViewHolder can cast itemView. The empty anonymous subclass is needed because
        // ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceData device = displayedItems.get(position);
        ((TextView) holder.itemView).setText(device.getDescription());
        holder.itemView.setOnClickListener(new DeviceClickListener(fragment, device));
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }
}
