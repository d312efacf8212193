/*
 * Runs a search screen made of a text box, a tag list of past searches stored in MMKV as one
 * comma-joined string, and a pager with two result fragments. onCreate binds the views and lets
 * the router fill WORD. It then calls initView, which sets a hint keyword, adds listeners and
 * loads the history, and initFragments, which attaches the pager. A search starts from the
 * keyboard action, the search button or a history tag. It picks the query, moves it to the front
 * of the history, saves that history and posts a SearchEvent on the default EventBus.
 * Long-pressing a tag opens a popup that deletes that entry, and the trash icon clears all history
 * after a confirm dialog.
 */
package com.melterio.dcsysapp.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.eventbus.SearchEvent;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.search.fragment.SearchFoodFragment;
import com.melterio.dcsysapp.search.fragment.SearchRestaurantFragment;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;
import com.xuexiang.xui.widget.popupwindow.popup.XUIPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    ConstraintLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    /**
     * Hint keyword shown while the box is empty and searched when the box is blank. The router
     * sets it from the intent in onCreate; if it is empty, initView picks one at random.
     */
    @Autowired
    public String WORD;

    /**
     * Both fragments are created with the activity and added to fragmentList in initView,
     * SearchRestaurantFragment first, so the pager shows them in that order.
     */
    private SearchRestaurantFragment restaurantFragment = new SearchRestaurantFragment();
    private SearchFoodFragment foodFragment = new SearchFoodFragment();

    private int loadMore = 1;
    /**
     * fragmentList and titleList are index-aligned, so position i pairs a fragment with its tab
     * title.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ExamplePagerAdapter examplePagerAdapter;
    /**
     * In-memory copy of the stored history, newest first after a search. Label positions index
     * into it, so it must match what labelsView shows.
     */
    private List<String> searchHistory = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    private XUIListPopup mListPopup;
    /**
     * Index of the tag last long-pressed. It is set before the popup shows and read by
     * deleteSearch when the popup's first item is chosen.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(SearchActivity.this);
        //接收路由传参
        ARouter.getInstance().inject(this);
        // Views must be bound and WORD injected before initView, because initView reads WORD and
        // touches the views.
        initView();
        // Runs after initView because the adapter built here needs the fragments that initView put
        // into fragmentList.
        initFragments();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarLightMode(this);
        // The results pager and its tabs stay hidden until the first search, and the history area
        // shows instead.
        magicIndicator.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(WORD)) {
            texts.add(getResources().getString(R.string.string_dianpu1));
            texts.add(getResources().getString(R.string.string_dianpu2));
            texts.add(getResources().getString(R.string.string_dianpu3));
            // Math.random() is in [0,1), so with three texts this yields 0, 1 or 2; for example
            // 0.7 * 3 = 2.1 truncates to 2.
            int rand = (int) (Math.random() * (texts.size() - 1 + 1) + 0);
            WORD = texts.get(rand);
        }
        tvEmptyContent.setText(WORD);
        fragmentList.add(restaurantFragment);
        fragmentList.add(foodFragment);
        //设置预加载页面数量
        viewPager.setOffscreenPageLimit(titleList.size() - 1);
        showSoftInputFromWindow(etSearch);
        // The keyboard's search action calls getSearch with no history value, so the typed text,
        // or WORD when the box is blank, is searched.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearch("");
                return false;
            }
            return false;
        });
        // Touching the box restores the cursor and focus that getSearch and onStop remove.
        // Returning false lets the EditText still handle the touch.
        etSearch.setOnTouchListener((v, event) -> {
            etSearch.setCursorVisible(true);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box restores the hint WORD and swaps the results back for the
                // history area, while any text blanks the hint.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    tvEmptyContent.setText(WORD);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    viewPager.setVisibility(View.INVISIBLE);
                    labelsView.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyContent.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Type 1 also shows or hides the history area depending on whether any entries exist.
        getSearchHistoryData(1);
        // The position indexes searchHistory, which keeps each entry's full text.
        labelsView.setOnLabelClickListener((label, data, position) -> getSearch(searchHistory.get(position)));
    }

    /**
     * Shows entries over 20 characters as their first 19 plus "..."; searchHistory keeps the full
     * text, which a label click searches and the next write stores.
     */
    private void updateSearchList() {
        labelsView.setLabels(searchHistory, (label, position, data) -> {
            // Each label gets its own long-press listener that captures its position, so the
            // popup's delete acts on that index.
            label.setOnLongClickListener(v -> {
                deletePosition = position;
                // The popup is built once and reused; only deletePosition changes between presses.
                initListPopupIfNeed();
                mListPopup.setAnimStyle(XUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(XUIPopup.DIRECTION_TOP);
                mListPopup.setHasDivider(true);
                mListPopup.show(v);
                //true代表整个事件已经在此消费不需要其他消费
                //false代表事件只是在这个监听消费不影响其他同类型监听事件
                return true;
            });
            //判断字符串是否长度大于20
            return data.length() > 20 ? data.substring(0, 19) + "..." : data;
        });
    }

    /**
     * 获取本地存储的搜索数据
     *
     * @param type 1 同时根据数据显示或隐藏历史区域，其他值只刷新标签
     */
    private void getSearchHistoryData(int type) {
        // Clearing first keeps the list an exact copy of storage instead of appending to the old
        // entries.
        searchHistory.clear();
        // An empty stored string is skipped, because splitting it would give one blank entry.
        if (!TextUtils.isEmpty(MMKVUtils.getSearchHistory())) {
            // Entries are stored comma-joined, so splitting on commas rebuilds the list; for
            // example "a,b" gives ["a","b"].
            searchHistory.addAll(Arrays.asList(MMKVUtils.getSearchHistory().split(",")));
        }
        if (type == 1) {
            if (searchHistory.size() > 0) {
                labelsView.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.VISIBLE);
            } else {
                labelsView.setVisibility(View.INVISIBLE);
                llSearchHistory.setVisibility(View.INVISIBLE);
            }
        }
        // Labels are redrawn for every type; only type 1 changes visibility.
        updateSearchList();
    }

    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    getResources().getString(R.string.shanchujilu),
                    getResources().getString(R.string.string_quxiao)
            };
            XUISimpleAdapter listAdapter = XUISimpleAdapter.create(this, listItems);
            mListPopup = new XUIListPopup<>(this, listAdapter);
            // The popup is 200 dp by 150 dp, converted to pixels. Item 0 deletes the long-pressed
            // entry, and any item, including cancel, then dismisses the popup.
            mListPopup.create(DensityUtils.dp2px(200), DensityUtils.dp2px(150), (adapterView, view, i, l) -> {
                if (i == 0) {
                    deleteSearch();
                }
                mListPopup.dismiss();
            });
            mListPopup.setOnDismissListener(() -> {
            });
        }
    }

    /**
     * 让输入框获取焦点并延迟打开软键盘
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is opened about 200 ms later, on the UI thread, so the window has time to
        // take focus.
        System.out.println("开始任务");
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }, 200);
    }

    /**
     * @param value 搜索历史获取的内容
     */
    private void getSearch(String value) {
        // The screen switches to the results view before anything else, so even an empty search
        // hides the history.
        magicIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        labelsView.setVisibility(View.INVISIBLE);
        llSearchHistory.setVisibility(View.INVISIBLE);
        // Query priority: a non-empty value (from a tag click) wins, then the typed text, then
        // WORD when the box is blank. For example, a box holding "  " with WORD "x" and an empty
        // value searches "x".
        String data = etSearch.getText().toString();
        if (TextUtils.isEmpty(data.trim()) && !TextUtils.isEmpty(WORD)) {
            data = WORD;
        }
        if (!TextUtils.isEmpty(value)) {
            data = value;
        }
        if (!TextUtils.isEmpty(data)) {
            // The new query goes to index 0, so the dedupe below keeps this copy and drops older
            // ones.
            searchHistory.add(0, data);
            // For each i, the loop removes the first other index holding the same text, then
            // rescans i until no match is left. For example, ["b","a","b","c"] loses index 2 and
            // becomes ["b","a","c"].
            for (int i = 0; i < searchHistory.size(); i++) {
                for (int j = 0; j < searchHistory.size(); j++) {
                    if (searchHistory.get(i).equals(searchHistory.get(j)) && i != j) {
                        LogUtils.d("ALLFoodId:Remove", searchHistory.get(i));
                        searchHistory.remove(j);
                        i--;
                        break;
                    }
                }
            }
            // Joins the entries with commas in list order, the format getSearchHistoryData splits
            // back apart.
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String entry : searchHistory) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                sb.append(entry);
            }
            MMKVUtils.setSearchHistory(sb.toString());
            // Type 2 reloads the labels without changing visibility, so the history stays hidden
            // behind the results.
            getSearchHistoryData(2);
        }
        // Drops focus and hides the keyboard using the window's token, because the focused view
        // has just been cleared. requireNonNull throws if the input service is null.
        etSearch.setCursorVisible(false);
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        //提示正在处理
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        // Queries over 20 characters are sent cut to their first 19, matching the label display;
        // for example, a 25-character query posts characters 0 to 18. The saved history keeps the
        // full text.
        if (data.length() > 20) {
            EventBus.getDefault().post(new SearchEvent(data.substring(0, 19)));
        } else {
            EventBus.getDefault().post(new SearchEvent(data));
        }
    }

    /**
     * Removes the entry at deletePosition, rewrites storage in the same comma format and redraws
     * the labels. The history area's visibility is left as it is.
     */
    private void deleteSearch() {
        searchHistory.remove(deletePosition);
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String entry : searchHistory) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append(entry);
        }
        MMKVUtils.setSearchHistory(sb.toString());
        updateSearchList();
    }

    private void initFragments() {
        // Titles are added in the same order as fragmentList, so tab i shows fragment i.
        // MagicIndicatorAdapter then ties the tab strip to the pager.
        titleList.add(getResources().getString(R.string.title_tab_canttng));
        titleList.add(getResources().getString(R.string.title_tab_caiping));
        examplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewPager.setAdapter(examplePagerAdapter);
        MagicIndicatorAdapter.init(SearchActivity.this, magicIndicator, titleList, viewPager);
    }

    /**
     * Asks before clearing. On confirm, it deletes the stored history, reloads the now-empty list
     * with type 2 and hides the history area itself.
     */
    private void showSimpleDeleteHistory() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_querenqingkong)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, which) -> {
                    MMKVUtils.delSearchHistory();
                    getSearchHistoryData(2);
                    labelsView.setVisibility(View.INVISIBLE);
                    llSearchHistory.setVisibility(View.INVISIBLE);
                }).show();
    }

    /**
     * Handles the four clickable views. Clearing the text lets the text watcher restore the hint
     * view; the other three close the screen, search, or ask to clear all history.
     */
    @OnClick({R.id.iv_delete, R.id.iv_finish, R.id.tv_search, R.id.iv_delete_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_search:
                getSearch("");
                break;
            case R.id.iv_delete_search:
                showSimpleDeleteHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the cursor and drops focus when the screen leaves view; touching the box restores
     * them.
     */
    @Override
    public void onStop() {
        super.onStop();
        etSearch.setCursorVisible(false);
        etSearch.clearFocus();
    }
}
