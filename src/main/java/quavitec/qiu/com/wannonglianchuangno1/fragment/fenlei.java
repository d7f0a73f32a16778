/*
 * Shows a two-level category browser for commodities. A request with no parameters fetches the
 * category tree. Its first level fills the upper tab row, and the chosen entry's children fill the
 * lower row, each lower tab tagged with a category id. Selecting a lower tab posts that id and
 * fills the grid with the returned commodities. Tapping a cell opens the detail screen for that
 * commodity. The parsed tree and the latest commodity model are shared between the network
 * callbacks and the listeners.
 */
package quavitec.qiu.com.wannonglianchuangno1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.adapter.Commodity_classificationAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.Classification2s;
import quavitec.qiu.com.wannonglianchuangno1.model.Commodity_classificationModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import quavitec.qiu.com.wannonglianchuangno1.wpxqing;

public class fenlei extends Fragment {
    /**
     * Parsed category tree. It is set when the first response parses and is read by the upper-tab
     * listener, which is only registered after that.
     */
    Classification2s.Root root;
    private View view;
    private GridView commodity_list;
    TabLayout tab_title1;
    TabLayout tab_title2;
    private Commodity_classificationAdapter commodity_classificationAdapter;
    private Commodity_classificationModel commodity_classificationModel;
    private int id=0;
    /**
     * Index of the first-level entry whose children fill the lower row on first load. This class
     * never assigns it, so it stays 0 and the else branch below runs.
     */
    private int position;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmentfenlei,container,false);
        tab_title1=(TabLayout)view.findViewById(R.id.tab_title1);
        tab_title1.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_title2=(TabLayout)view.findViewById(R.id.tab_title2);
        tab_title2.setTabMode(TabLayout.MODE_SCROLLABLE);
        commodity_list=(GridView)view.findViewById(R.id.commodity_list_item_click);
        // loading() only starts an asynchronous request, so the view is returned before any tab
        // exists. click() can be wired now because its listener reads the model only when a cell
        // is tapped.
        loading();
        click();
        return view;
    }
    private void loading() {

        final String url = UrlIp.ip+"selectClassification1.IPIEN";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                // A body that does not parse as Classification2s.Root shows a toast and returns
                // here, leaving both tab rows empty.
                try {
                    Gson gson = new Gson();
                    root = gson.fromJson(response, Classification2s.Root.class);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                    return;
                }
                // Upper tabs are added in list order, so tab position i maps to
                // getClassification1s().get(i).
                for(int i=0;i<root.getClassification1s().size();i++){
                    TabLayout.Tab tab=tab_title1.newTab().setText(root.getClassification1s().get(i).getClassification1_type());
                    tab_title1.addTab(tab);
                }
                // Lower tabs show the second-level type and carry its id as tag. One branch tags
                // with the id and the other with the id as a string, and both give the same text
                // through toString() when the tab is selected.
                if(position!=0){
                    for (int i=0;i<root.getClassification1s().get(position).getClassification2s().size();i++) {
                        TabLayout.Tab tab=tab_title2.newTab().
                                setText(root.getClassification1s().get(position).getClassification2s().get(i).getClassification2_type())
                                .setTag(root.getClassification1s().get(position).getClassification2s().get(i).getId());
                        tab_title2.addTab(tab);
                    }
                }else {
                    for (int i=0;i<root.getClassification1s().get(0).getClassification2s().size();i++) {
                        TabLayout.Tab tab=tab_title2.newTab()
                                .setText(root.getClassification1s().get(0).getClassification2s().get(i).getClassification2_type())
                                .setTag(root.getClassification1s().get(0).getClassification2s().get(i).getId()+"");
                        tab_title2.addTab(tab);
                    }
                }
                // Listeners are registered only after the first tabs exist, so the automatic
                // selection of the first added tab does not fire them. The first grid load is
                // requested explicitly below instead.
                tab_title1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(final TabLayout.Tab tab) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After clearing, TabLayout selects the first re-added lower tab,
                                // and the lower listener already registered turns that into a
                                // loading1 call for the new group's first child. A group with no
                                // children leaves the lower row empty and the grid unchanged.
                                tab_title2.removeAllTabs();
                                // This local shadows the field. It is the tapped tab's index,
                                // which matches the entry index because tabs were added in list
                                // order.
                                int position=tab.getPosition();
                                for (int i=0;i<root.getClassification1s().get(position).getClassification2s().size();i++) {
                                    TabLayout.Tab tab1=tab_title2.newTab()
                                            .setText(root.getClassification1s().get(position).getClassification2s().get(i).getClassification2_type())
                                            .setTag(root.getClassification1s().get(position).getClassification2s().get(i).getId());
                                    tab_title2.addTab(tab1);
                                }
                            }
                        });
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                tab_title2.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Log.i("GM", "++++++++++" + tab.getTag());
                        // The tag is the second-level id set above, e.g. tag 12 sends "12".
                        // Reselecting the same tab does nothing, so the grid is not reloaded.
                        loading1(tab.getTag().toString());
                    }
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The first grid load requests the id of the second-level tab shown first.
                if (tab_title2.getTabCount() > 0) {
                    // This line is reached only when the first group has at least one child, so
                    // getTabAt(0) is non-null.
                    loading1(tab_title2.getTabAt(0).getTag().toString());
                }
            }
        });
    }
    /**
     * Cell positions index into the most recent commodity model's list, which also backs the
     * grid's current adapter, so taps only make sense once a commodity response has arrived.
     */
    private void click(){
        commodity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The detail activity receives the commodity id under the key "itemId".
                intent.putExtra("itemId",commodity_classificationModel.getList().get(position).getCommodity_id());
                intent.setClass(getContext(),wpxqing.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the second-level id as the parameter "id". The argument is already a String, so
     * appending "" leaves it unchanged.
     */
    private void loading1(String  id) {
        final String url = UrlIp.ip+"selectCommodity_classificationByclassification.IPIEN";
        Map<String, String> m =new HashMap<String, String>();
        m.put("id",id+"");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("GM",url);
                // Each response builds a fresh adapter over its own list, so whichever response
                // arrives last decides both the grid contents and the model that clicks read.
                commodity_classificationModel = new Gson().fromJson(response,Commodity_classificationModel.class);
                commodity_classificationAdapter=new Commodity_classificationAdapter(commodity_classificationModel.getList(),getContext());
                commodity_list.setAdapter(commodity_classificationAdapter);
                commodity_classificationAdapter.notifyDataSetChanged();
            }

        },m);
    }
}
