/*
 * Renders the free server list as RecyclerView rows. Each row shows a country name with optional
 * city, a flag image and a selection or signal icon, plus a section header when it opens a section
 * and a footer when it is the last row. Sections come from sectionOf: recommended servers,
 * quick-access copies, then all others, in the order CountryFragment arranges them. Clicks are
 * handed to listener objects built on each bind with this adapter and the row's item; the premium
 * ones report to clickListener.
 */
package vpn247.software.activity.server;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import presenter.ServerItemClickListener;

import app.dialog.ResultCallback;

import vpn247.software.model.ServerModel;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public Context context;
    /**
     * The list passed in, not a copy; CountryFragment passes its visibleServers and notifies this
     * adapter after changing that list.
     */
    public List<ServerModel> servers;
    /**
     * Set after construction; PremiumClickListener skips the call while it is null.
     */
    public ResultCallback<ServerModel> clickListener;
    /**
     * Section headers already shown. A header appears on the first bound item of its section,
     * and binding a section's first row forgets it again, so rebound rows keep their headers.
     */
    public HashMap<String, String> shownHeaders = new HashMap<>();

    public CountryAdapter(Context context, List<ServerModel> servers) {
        this.context = context;
        this.servers = servers;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires;
        // ButterKnife then fills the holder's fields.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_server, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ServerModel item = this.servers.get(position);
        // New listeners on every bind carry the current position and item; the last argument is 0
        // for the connect button and 1 for the whole row.
        holder.tvConnect.setOnClickListener(new ServerItemClickListener(this, position, item, 0));
        holder.rootView.setOnClickListener(new ServerItemClickListener(this, position, item, 1));

        // The world icon shows while the image loads and when it fails to load.
        Glide.with(this.context).load(item.getImage()).centerCrop()
                .placeholder(R.mipmap.ic_world)
                .error(R.mipmap.ic_world)
                .into(holder.imgImage);

        holder.tvCountry.setText(item.getCountryName() + (item.getCity().isEmpty() ? "" : " - " + item.getCity()));
        if (item.isSelect()) {
            holder.imgState.setImageResource(R.drawable.ic_checked_server_selected);
        } else {
            holder.imgState.setImageResource(R.drawable.ic_checked_server_normal);

            // Quality maps to five signal levels: below 3 is level 0, 3-4 is level 1, 5-6 is level
            // 2, 7-8 is level 3, and 9 or more is level 4; e.g. quality 6 shows server_signal_2.
            if (item.getQuality() < 3)
                holder.imgState.setImageResource(R.mipmap.server_signal_0);
            else if (item.getQuality() < 5)
                holder.imgState.setImageResource(R.mipmap.server_signal_1);
            else if (item.getQuality() < 7)
                holder.imgState.setImageResource(R.mipmap.server_signal_2);
            else if (item.getQuality() < 9)
                holder.imgState.setImageResource(R.mipmap.server_signal_3);
            else
                holder.imgState.setImageResource(R.mipmap.server_signal_4);
        }

        // Recommended rows show the subtitle in the primary color; other rows use the common color
        // and show the sub-country mark only when CountryFragment set subCountry to 1.
        if (item.getGroup().equals("optimal")) {
            holder.tvPremium.setVisibility(View.GONE);

            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvCountry.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            holder.tvSubCountry.setVisibility(View.GONE);
        } else {
            holder.tvPremium.setVisibility(View.GONE);
            holder.tvSubTitle.setVisibility(View.GONE);

            holder.tvCountry.setTextColor(ContextCompat.getColor(this.context, R.color.common));
            if (item.getSubCountry() == 1)
                holder.tvSubCountry.setVisibility(View.VISIBLE);
            else
                holder.tvSubCountry.setVisibility(View.GONE);
        }

        try {
            // Only the section's first row may show its header, however the rows are (re)bound
            String section = sectionOf(item);
            // Example with rows [optimal, optimal, quick_access, other]: position 0 removes
            // "Recommend", so its header shows. Position 1 follows a row of the same section and
            // marks that section shown. Position 2 follows a Recommend row, so "Quick access" is
            // removed and its header shown, and position 3 likewise shows "All".
            if (position == 0 || !sectionOf(servers.get(position - 1)).equals(section)) {
                shownHeaders.remove(section);
            } else {
                shownHeaders.put(section, section);
            }

            // Each section header is shown only once, on the first item of its section
            if (!shownHeaders.containsKey("Recommend") && item.getGroup().equals("optimal")) {
                holder.tvTitleHeader.setVisibility(View.VISIBLE);
                holder.tvTitleHeader.setText(context.getString(R.string.recommend));

                shownHeaders.put("Recommend", "Recommend");
            } else if (!shownHeaders.containsKey("Quick access") && item.getGroupExtension().equals("quick_access")) {
                holder.tvTitleHeader.setVisibility(View.VISIBLE);
                holder.tvTitleHeader.setText(context.getString(R.string.quick_access));

                shownHeaders.put("Quick access", "Quick access");
            } else if (!shownHeaders.containsKey("All") && !item.getGroup().equals("optimal") && !item.getGroupExtension().equals("quick_access")) {
                holder.tvTitleHeader.setVisibility(View.VISIBLE);
                holder.tvTitleHeader.setText(context.getString(R.string.all));

                shownHeaders.put("All", "All");
            } else {
                holder.tvTitleHeader.setVisibility(View.GONE);
            }

            // The premium label comes back only on "All" rows, after being hidden above; these
            // comparisons ignore case, unlike sectionOf.
            if (!item.getGroupExtension().equalsIgnoreCase("quick_access") && !item.getGroup().equalsIgnoreCase("optimal")) {
                holder.tvPremium.setVisibility(View.VISIBLE);
            } else {
                holder.tvPremium.setVisibility(View.GONE);
            }

            // Holders are reused, so the footer must also be hidden explicitly on every row but
            // the last.
            if (position + 1 == servers.size()) {
                holder.lnlFooter.setVisibility(View.VISIBLE);
            } else {
                holder.lnlFooter.setVisibility(View.GONE);
            }

            holder.premiumButton.setOnClickListener(new PremiumClickListener(this, item));
            holder.tvPremium.setOnClickListener(new PremiumClickListener(this, item));

        } catch (Exception e) {
            holder.tvTitleHeader.setVisibility(View.GONE);

            ActivityHelper.logException(e);
            e.toString();
        }
    }

    /**
     * The header key of the row's section, as kept in shownHeaders.
     */
    public static String sectionOf(ServerModel item) {
        // A recommended group wins over a quick_access extension.
        if (item.getGroup().equals("optimal"))
            return "Recommend";
        return item.getGroupExtension().equals("quick_access") ? "Quick access" : "All";
    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lnlServer)
        public View lnlServer;
        @BindView(R.id.imgImage)
        public ImageView imgImage;
        @BindView(R.id.tvCountry)
        public TextView tvCountry;
        @BindView(R.id.tvSubTitle)
        public TextView tvSubTitle;
        @BindView(R.id.imgState)
        public ImageView imgState;
        @BindView(R.id.tvPremium)
        public TextView tvPremium;
        @BindView(R.id.tvConnect)
        public TextView tvConnect;
        @BindView(R.id.tvSubCountry)
        public TextView tvSubCountry;
        @BindView(R.id.tvTitleHeader)
        public TextView tvTitleHeader;
        @BindView(R.id.rootView)
        public View rootView;
        @BindView(R.id.lnlFooter)
        public View lnlFooter;
        @BindView(R.id.premiumButton)
        public TextView premiumButton;

        public ViewHolder(View view) {
            super(view);

        }
    }
}
