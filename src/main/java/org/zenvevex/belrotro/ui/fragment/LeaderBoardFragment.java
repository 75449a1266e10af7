/*
 * Shows one leaderboard, chosen by the type argument, as a paged list, with a panel for the
 * signed-in player's own position. When online, reaching the last row calls fetchLeaderBoard for
 * the next page. The Retrofit callback parses the JSON on the UI thread, appends the entries and
 * advances page. The first page after creation or a refresh is stored in SharedPreferences under a
 * key per type. When the device is offline at view creation, that cached page is shown instead.
 * The loading flag keeps to one request at a time, and a pull-to-refresh starts over from page 0.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.api.LeaderBoardApi;
import org.zenvevex.belrotro.request.model.PlayerProfile;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.adapter.LeaderBoardAdapter;
import org.zenvevex.belrotro.ui.helper.ProfileHelper;
import org.zenvevex.belrotro.util.AvatarLoader;
import org.zenvevex.belrotro.util.ConnectivityUtils;
import org.zenvevex.belrotro.util.ProfileUtils;
import org.belrotro.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardFragment extends Fragment {

	public static int pageSize = 20;
	private ListView listView;
	private SwipeRefreshLayout swipeRefresh;
	private LeaderBoardAdapter adapter;
	/**
	 * Zero-based index of the next page to request. Only appendItems advances it, and only for a
	 * page that has entries.
	 */
	private int page  = 0;
	/**
	 * Set while a request is pending. appendItems, resetList or a failed request clears it, so
	 * after an empty page no further request is made until a refresh.
	 */
	private boolean loading = false;
	/**
	 * True until the first successful page after creation or a refresh has been cached.
	 */
	private boolean firstLoad = true;
	private int type;
	/**
	 * The signed-in player's id, taken from page 0, or -1 until known. Row clicks compare against
	 * it to choose which profile to open.
	 */
	private long myPlayerId = -1;
	private LeaderBoardApi api;
	private ProgressBar progressBar;
	private ProgressBar progressBarCenter;
	private FrameLayout myPositionFrame;
	private FrameLayout colorFrame;
	private ImageView profileImage;
	private TextView myIndexText;
	private TextView myNameText;
	private TextView myNumberText;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		type = getArguments().getInt("type");
		api = ApiClient.getLeaderBoardApi();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater);
	}

	private View createView(LayoutInflater inflater) {

		View view = inflater.inflate(R.layout.fragment_leaderboard, null);
		listView = view.findViewById(R.id.leaderBoardListView);
		swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
		progressBar = view.findViewById(com.onesignal.R.id.progressBar);
		progressBarCenter = view.findViewById(R.id.progressBarCenter);
		myPositionFrame = view.findViewById(R.id.myPositionFrameLayout);
		colorFrame = view.findViewById(R.id.colorFrameLayout);
		profileImage = view.findViewById(R.id.profileImageView);
		ImageView backgroundImage = view.findViewById(R.id.backgroundImageView);
		myIndexText = view.findViewById(R.id.myIndexTextView);
		myNameText = view.findViewById(R.id.myNameTextView);
		myNumberText = view.findViewById(R.id.myNumberTextView);

		backgroundImage.setColorFilter(getResources().getColor(R.color.highlight_background), PorterDuff.Mode.SRC_ATOP);

		// Connectivity is checked once, here. The refresh listener and the choice between cache
		// and scroll paging both use this snapshot, so the scroll listener is added only if the
		// device was online at this point.
		boolean noNetWork = !ConnectivityUtils.isConnected(p());

		// Online, a refresh fetches nothing itself: the cleared list makes the scroll listener's
		// end test true, and that starts page 0. Offline, the cache is reloaded.
		swipeRefresh.setOnRefreshListener(() -> {
			progressBarCenter.setVisibility(View.INVISIBLE);
			resetList();
			if (noNetWork) {
				loadFromCache();
			}
		});

		swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light, android.R.color.holo_blue_bright);

		adapter = new LeaderBoardAdapter(q());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener((parent, view1, position, id) -> {
			LeaderBoardAdapter.PlayerItem item = (LeaderBoardAdapter.PlayerItem) adapter.getItem(position);
			long playerId = item.playerId;
			if (playerId == myPlayerId) {
				ProfileUtils.openMyProfile(q());
			}else{
				ProfileHelper.openPlayerProfile(q(),playerId);
			}
		});

		if (noNetWork) {

			loadFromCache();

		} else {

			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int i, int i1, int i2) {

					// Load the next page once the last row is visible
					boolean end = listView.getLastVisiblePosition() == adapter.getCount() - 1;
					if (end && !loading) {
						loading = true;
						progressBar.setVisibility(View.VISIBLE);
						// The thread only enqueues the asynchronous Retrofit call; the work
						// happens in the callback.
						new Thread(() -> LeaderBoardFragment.this.fetchLeaderBoard()).start();
					}
				}
			});

		}


		FontUtils.setViewsFont(q(), (ViewGroup) view);
		return view;
	}

	/**
	 * An empty or unreadable cache makes new JSONObject throw. The error is printed and the list
	 * is left as it is.
	 */
	private void loadFromCache() {

		progressBar.setVisibility(View.INVISIBLE);
		progressBarCenter.setVisibility(View.INVISIBLE);
		swipeRefresh.setRefreshing(false);

		try {
			JSONObject jsonObject = new JSONObject(readCache());
			ArrayList<LeaderBoardAdapter.PlayerItem> entries = parseItems(jsonObject);
			adapter.addAll(entries);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * On success the callback caches the first page, parses it, appends a non-empty page and hides
	 * the progress bars, all on the UI thread. HTTP errors, network failures, and body or JSON
	 * read errors call hideProgress instead, which also clears loading.
	 */
	private void fetchLeaderBoard() {

		api.getLeaderBoard(type, page, pageSize).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					ResponseBody responseBody = response.body();
					if (responseBody != null) {
						try {
							String json = responseBody.string();
							JSONObject jsonObject = new JSONObject(json);
							Activity activity = q();
							if (activity != null) {
								activity.runOnUiThread(() -> {

									// Only the first page is cached for offline use
									if (LeaderBoardFragment.this.firstLoad) {
										LeaderBoardFragment.this.writeCache(jsonObject.toString());
										LeaderBoardFragment.this.firstLoad = false;
									}
									ArrayList<LeaderBoardAdapter.PlayerItem> entries = parseItems(jsonObject);
									// appendItems also advances page and clears loading, so
									// neither changes for an empty page.
									if (entries.size() > 0) {
										LeaderBoardFragment.this.appendItems(entries);
									}
									LeaderBoardFragment.this.progressBar.setVisibility(View.INVISIBLE);
									LeaderBoardFragment.this.progressBarCenter.setVisibility(View.INVISIBLE);
									LeaderBoardFragment.this.swipeRefresh.setRefreshing(false);
								});
							}
						} catch (IOException e) {
							e.printStackTrace();
							hideProgress();
						} catch (JSONException e) {
							e.printStackTrace();
							hideProgress();
						}
					}
				} else {
					hideProgress();
				}
			}


			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				hideProgress();
			}

			private void hideProgress() {
				LeaderBoardFragment.this.loading = false;
				LeaderBoardFragment.this.progressBar.setVisibility(View.INVISIBLE);
				LeaderBoardFragment.this.progressBarCenter.setVisibility(View.INVISIBLE);
				LeaderBoardFragment.this.swipeRefresh.setRefreshing(false);
			}
		});
	}


	/**
	 * Reads data.items into PlayerItems. On page 0 for a signed-in player, it also fills the
	 * own-position panel from currentPosition, currentScore and currentPlayerId, and a
	 * currentPosition of -1 hides the panel. It returns an empty list if w() is false or q() is
	 * null. If a JSON key is missing, it returns the items parsed before the error.
	 */
	private ArrayList<LeaderBoardAdapter.PlayerItem> parseItems(JSONObject response) {

		ArrayList<LeaderBoardAdapter.PlayerItem> entries = new ArrayList<>();
		if(w()){
			FragmentActivity activity = q();
			try {
				if(activity != null) {
					JSONObject jResponse = response.getJSONObject("data");
					JSONArray jArray = jResponse.getJSONArray("items");
					boolean showMyPosition = ProfileHelper.isLoggedIn(q());

					if (showMyPosition) {
						// The panel content comes only from page 0; later pages leave it as it is.
						if(page == 0){
							myPositionFrame.setVisibility(View.VISIBLE);
						}
						myPositionFrame.setOnClickListener(view -> {
							ProfileUtils.openMyProfile(q());
						});
						if(page == 0) {
							int currentPosition = jResponse.getInt("currentPosition");
							if (currentPosition != -1) {
								int currentScore = jResponse.getInt("currentScore");
								myPlayerId = jResponse.getLong("currentPlayerId");
								PlayerProfile.getCachedProfile().setPlayerId(myPlayerId);
								PlayerProfile cachedProfile = PlayerProfile.getCachedProfile();
								AvatarLoader.load(q(), profileImage, null, R.drawable.ic_avatar);
								myIndexText.setText(currentPosition + "");
								myNameText.setText(cachedProfile.nickName);
								myNumberText.setText(currentScore + "");
								// Positions 1, 2 and 3 get gold, silver and bronze; any other
								// position, including 0, gets the base colour.
								switch (currentPosition) {
									case 1:
										colorFrame.setBackgroundResource(R.color.gold_color);
										break;
									case 2:
										colorFrame.setBackgroundResource(R.color.silver_color);
										break;
									case 3:
										colorFrame.setBackgroundResource(R.color.bronze_color);
										break;
									default:
										colorFrame.setBackgroundResource(R.color.base_color);
										break;
								}
							}else {
								myPositionFrame.setVisibility(View.GONE);
							}
						}
					}else{
						myPositionFrame.setVisibility(View.GONE);
					}
					if(jArray == null || jArray.length() == 0){
						entries = new ArrayList<>();
					}else {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject object = jArray.getJSONObject(i);
							long playerId = object.getLong("playerId");
							String value = object.getString("value");
							String name = object.getString("name");
							String rank = object.getString("rank");
							String playerLevelTitle = object.getString("playerLevelTitle");
							String pic = object.getString("pic");
							LeaderBoardAdapter.PlayerItem item = new LeaderBoardAdapter.PlayerItem(playerId,value,name, rank, playerLevelTitle, pic);
							entries.add(item);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return entries;
	}

	private void appendItems(ArrayList<LeaderBoardAdapter.PlayerItem> items) {
		page++;
		adapter.addAll(items);
		adapter.notifyDataSetChanged();
		loading = false;
	}

	/**
	 * Sets paging back so the next fetch asks for page 0 and caches it again, and shows the bottom
	 * progress bar until a result or an error hides it.
	 */
	private void resetList() {
		page = 0;
		firstLoad = true;
		loading = false;
		adapter.clear();
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the raw page JSON in the CACHE preferences under a key per type. It is skipped when
	 * w() is false or q() is null.
	 */
	private void writeCache(String data){
		if(w() && q() != null) {
			SharedPreferences.Editor editor = q().getSharedPreferences("CACHE", Context.MODE_PRIVATE).edit();
			editor.putString("LEADER_BOARD_" + type, data);
			editor.apply();
		}
	}

	/**
	 * Returns the stored JSON for this type, or empty text when nothing is stored or the check
	 * fails.
	 */
	private String readCache(){
		if(w() && q() != null) {
			SharedPreferences sp = q().getSharedPreferences("CACHE", Context.MODE_PRIVATE);
			return sp.getString("LEADER_BOARD_" + type, "");
		}
		return "";
	}

}
