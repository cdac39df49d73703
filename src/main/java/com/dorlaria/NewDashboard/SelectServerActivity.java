/*
 * Shows the servers from the fetched server configuration in a pull-to-refresh list and returns
 * the one the user taps to the calling activity. Both `onCreate` and `onRefresh` go through
 * `setRecyclerView`, which rebuilds the list and a fresh adapter each time. The adapter highlights
 * the row whose index matches the last selection stored in `PrefManager`. A tap stores the new
 * index, puts it in the result intent and finishes the activity.
 */
package com.dorlaria.NewDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vplus.R;
import com.dorlaria.Provisioning.Information;
import com.dorlaria.Provisioning.ServerConfig;
import com.dorlaria.Provisioning.ServerDetails;
import com.dorlaria.utilities.PrefManager;

import java.util.ArrayList;

import opt.log.OmLogger;

public class SelectServerActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbarCustom;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewList;
    /**
     * Replaced on each load that finds a configuration; if none is found, the adapter gets
     * whatever this held before, which starts out empty.
     */
    ArrayList<ServerDetails> serversDetailList = new ArrayList<>();
    /**
     * Extra key for the result, whose value is the tapped row's int position rather than a server
     * name.
     */
    public static final String SERVER_NAME = "server_name";
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);
        prefManager = new PrefManager(this);
        recyclerViewList = findViewById(R.id.rv_server_list);
        toolbarCustom = findViewById(R.id.toolbar_custom);
        toolbarCustom.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbarCustom);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbarCustom.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // First population uses the same path that a pull-to-refresh uses later.
        setRecyclerView();
    }

    @Override
    public void onRefresh() {
        setRecyclerView();
    }

    /**
     * Reads the server configuration and builds the list, layout manager and adapter anew,
     * replacing whatever was bound before.
     */
    public void setRecyclerView(){
        ServerConfig serverConfig = Information.fetchServerConfig(SelectServerActivity.this);
        if(serverConfig!=null){
            OmLogger.logger.info("ServerList","ServerConfig not null");
            // With a status of 1 the servers are copied into a new list (a configuration with 3
            // servers yields a new 3-element list); otherwise the adapter holds the
            // configuration's own list object.
            if(ConnectActivity.networkStatus == 1){
                ArrayList<ServerDetails> tempServerList = new ArrayList<>();
                for(int i = 0; i < serverConfig.servers.size() ; i++){
                    tempServerList.add(serverConfig.servers.get(i));
                }
                serversDetailList = tempServerList;
            }
            else {
                serversDetailList = serverConfig.servers;
            }
            if(!serversDetailList.isEmpty()) {
                OmLogger.logger.info("ServerList","Server Detail size =="+serversDetailList.get(0).getName());
            }
        }
         // The swipe layout is looked up and its listener set on every call, not only in
         // `onCreate`.
         swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A new adapter per call means a refresh rebinds every row and rereads the stored
        // selection.
        ServerListAdapter listAdapter = new ServerListAdapter(serversDetailList);
        mLayoutManager = new LinearLayoutManager(SelectServerActivity.this);
        recyclerViewList.setLayoutManager(mLayoutManager);
        recyclerViewList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewList.setAdapter(listAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // onRefresh reloads the list through here, so the indicator is switched off once it is
        // bound.
        swipeRefreshLayout.setRefreshing(false);
    }

    class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ListViewHolder> {

        private ArrayList<ServerDetails> serverDetails;

        class ListViewHolder extends RecyclerView.ViewHolder {
            private TextView textViewServerName;
            private LinearLayout layoutServerSelected;

            ListViewHolder(View itemView) {
                super(itemView);
                textViewServerName = itemView.findViewById(R.id.tv_server_list_name);
                layoutServerSelected = itemView.findViewById(R.id.ll_selected_server);
            }
        }

        ServerListAdapter(ArrayList<ServerDetails> serverArrayList) {
            serverDetails = serverArrayList;
        }

        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemList = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.server_list_layout, viewGroup, false);
            return new ListViewHolder(itemList);
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            // A negative stored index highlights nothing; a stored 2 highlights only the third
            // row. Other rows clear their background because recycled views may still carry the
            // highlight.
            if(prefManager.getLastSelectedServer() >= 0 && position == prefManager.getLastSelectedServer()) {
                holder.layoutServerSelected.setBackgroundColor(ContextCompat.getColor(SelectServerActivity.this, R.color.selected_server));
            } else {
                holder.layoutServerSelected.setBackground(null);
            }
            holder.textViewServerName.setText(serverDetails.get(position).getName());
            holder.textViewServerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the stored index and the returned index match the row as it stands
                    // then.
                    prefManager.setLastSelectedServer(holder.getAdapterPosition());
                    Intent intent = new Intent();
                    intent.putExtra(SERVER_NAME, holder.getAdapterPosition());
                    // Only a tap sets this result; leaving through the toolbar's back arrow calls
                    // `onBackPressed` without setting one here.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the list passed in at construction, so it stays 0 when no configuration was
            // ever loaded.
            return serverDetails.size();
        }
    }
}
