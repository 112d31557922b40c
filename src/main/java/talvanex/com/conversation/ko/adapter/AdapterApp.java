/*
 * RecyclerView adapter for the app list. It binds each AppObj's name and icon URL to a row, paints
 * the row at selectedIndex with the pressed color and paints every other row white.
 */
package talvanex.com.conversation.ko.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.entities.AppObj;

public class AdapterApp extends RecyclerView.Adapter<AdapterApp.MyViewHolder> {

    private List<AppObj> appList;
    /**
     * Row to highlight, or -1 for none; it is 0 until setSelectedIndex is called.
     */
    private int selectedIndex;
    private int selectedColor;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView appLinkIcon;

        public MyViewHolder(View view) {
            super(view);
            appName = (TextView) view.findViewById(R.id.item_app_name);
            appLinkIcon = (ImageView) view.findViewById(R.id.item_app_icon);
        }
    }

    public AdapterApp(Context context, List<AppObj> appList) {
        this.context = context;
        this.appList = appList;
        selectedColor = ContextCompat.getColor(context, R.color.colorPressed);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppObj appObj = appList.get(position);
        holder.appName.setText(appObj.appName);
        // Picasso loads the icon from appLinkIcon into the ImageView asynchronously, so binding
        // does not wait for the image.
        Picasso.with(context).load(appObj.appLinkIcon).into(holder.appLinkIcon);
        // Both branches set a color because rows are recycled; a reused view would otherwise keep
        // the highlight of the row it showed before.
        if (selectedIndex != -1 && position == selectedIndex){
            holder.itemView.setBackgroundColor(selectedColor);
        }
        else
            holder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Stores the new index and rebinds every row, which clears the old highlight and paints the
     * new one in a single pass.
     */
    public void setSelectedIndex(int ind){
        selectedIndex = ind;
        notifyDataSetChanged();
    }

}
