/*
 * Builds a row of filter titles whose panels drop down inside a separate container. Each panel's
 * choice is collected into one LookListBody, which is handed to an OnFilterCallBack. Callers
 * construct the menu, call setTitle, then call bindTabViewForContainer, which picks panels by page
 * type, adds a dimming mask to the container and stacks the panels above it. Title i is tagged
 * with i and toggles panel i of tabViewList, and lastPositon records the active title so that
 * onClick, restoreState and upateTabText act on it. Panel listeners write into the shared body,
 * relabel the active title, close the panel and fire the callback.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.body.LookListBody;
import com.zenvitor.kzsc.house.dto.CommunityBaseDto;
import com.zenvitor.kzsc.house.dto.CommunityGroupDto;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnBuildingAreaClickListener;
import com.zenvitor.kzsc.house.listener.OnCommunityClickListener;
import com.zenvitor.kzsc.house.listener.OnFilterCallBack;
import com.zenvitor.kzsc.house.listener.OnFilterMoreClickListener;
import com.zenvitor.kzsc.house.listener.OnHousePriceClickListener;
import com.zenvitor.kzsc.house.listener.OnHouseTypeClickListener;
import com.zenvitor.kzsc.house.listener.OnParkPriceClickListener;
import com.zenvitor.kzsc.house.listener.OnReleaseClickListener;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.ResourceUtils;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.BuildingAreaView;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.FilterMoreView;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.HousePriceView;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.HouseTypeView;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.ParkPriceView;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.ReleaseView;

import java.util.ArrayList;
import java.util.List;

public class WholeHouseDropDownMenu extends LinearLayout implements View.OnClickListener, OnCommunityClickListener, View.OnTouchListener,
        OnHousePriceClickListener, OnHouseTypeClickListener, OnFilterMoreClickListener, OnBuildingAreaClickListener ,
        OnParkPriceClickListener, OnReleaseClickListener {

    private static final String tag = "WholeHouseDropDownMenu";

    /**
     * Set by bindTabViewForContainer before addMask, which puts the mask in first so the panels
     * added later draw above it.
     */
    private FrameLayout fragmentContainer;// 内容显示容器
    /**
     * Created in addMask, so restoreState and switchShowView need bindTabViewForContainer to have
     * run first; a click on it closes the open panel.
     */
    private View mask;// 遮罩

    /**
     * 动画效果
     **/
    private Animation dropdown_in;
    /**
     * Played on the mask only when switchShowView collapses a panel, while dropdown_in plays on a
     * panel as it opens.
     */
    private Animation dropdown_mask_out;

    /**
     * 添加的顶部标题栏
     **/
    private LinearLayout mContentLayout;

    /**
     * 数据
     **/
    private int lastPositon = 0;//当前正在展开的下拉属性

    /**
     * 页面类型，决定生成顶部和下拉的条件
     **/
    private int tabType = 0;

    /**
     * 筛选条件
     **/
    private LookListBody houseListBody;

    private List<TextView> tabTextViewList;//下拉标题栏

    /**
     * Order must match the titles given to setTitle, since title i toggles panel i: type 0 gives
     * room type, price, more; type 1 gives price, area, more; type 2 gives parking price, area,
     * release.
     */
    protected List<View> tabViewList = new ArrayList<>();//生成的下拉视图列表

    private LayoutInflater inflater;//布局inflate实例


    //条件筛选框布局及逻辑控制
    private View communityView;
    private View typeView;
    protected View priceView;
    protected View moreView;
    protected View arearView;
    protected View parkView;
    protected View mReleaseView;

    private HouseTypeView houseTypeView;
    protected HousePriceView housePriceView;
    protected FilterMoreView filterMoreView;
    private BuildingAreaView buildingAreaView;
    private ParkPriceView parkPriceView;
    private ReleaseView releaseView;

    /**
     * Panels read this when initTabViews binds them, so later changes reach the body but not
     * panels already built.
     */
    private int transferType;//传递给筛选视图的类型值

    private OnFilterCallBack onFilterCallBack;


    public WholeHouseDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setOnFilterCallBack(OnFilterCallBack onFilterCallBack){
        this.onFilterCallBack = onFilterCallBack;
    }

    public WholeHouseDropDownMenu(Context context){
        this(context,null);
    }

    public WholeHouseDropDownMenu(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * 生成顶部条件
     **/
    public void initTabViews() {
        // Any tabType other than 0, 1 or 2 adds no panels, so bindTabViewForContainer logs and
        // stops after adding the mask.
        if(tabType == 0){

            initCommunityTabViews();
            createHouseTypeView();
            createHousePriceView();
            createFilterMoreView();

        }else if(tabType == 1){

            initCommunityTabViews();
            createHousePriceView();
            createBuildingAreaView();
            createFilterMoreView("store");

        }else if(tabType == 2){

            initCommunityTabViews();
            createParkPriceView();
            createBuildingAreaView();
            createReleaseView();
        }


    }


    /**
     * 初始化布局与动画效果
     **/
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        setOrientation(VERTICAL);

        inflate(context, R.layout.view_drop_menu_bar, this);
        inflater = LayoutInflater.from(context);

        mContentLayout = findViewById(R.id.mContentLayout);
        tabTextViewList = new ArrayList<>();

        // One body serves the whole menu: each listener mutates it and callBackImpl passes this
        // same instance every time, carrying all choices made so far.
        houseListBody = new LookListBody();

        dropdown_in = AnimationUtils.loadAnimation(context, R.anim.dropdown_in);
        dropdown_mask_out = AnimationUtils.loadAnimation(context, R.anim.dropdown_out);


    }

    /**生成房型下拉布局**/
    private void createHouseTypeView() {

        houseTypeView = new HouseTypeView(getContext());
        typeView = houseTypeView.createView();
        typeView.setVisibility(GONE);
        houseTypeView.setOnHouseTypeClickListener(this);
        houseTypeView.bindView();
        tabViewList.add(typeView);
    }

    private void createFilterMoreView(){
        createFilterMoreView("");
    }

    private void createFilterMoreView(String filterType){

        filterMoreView = new FilterMoreView(getContext());
        moreView = filterMoreView.createView();
        moreView.setVisibility(GONE);
        filterMoreView.setOnFilterMoreClickListener(this);
        filterMoreView.bindView(transferType,filterType);

        tabViewList.add(moreView);
    }

    private void createHousePriceView(){

        housePriceView = new HousePriceView(getContext());
        priceView = housePriceView.createView();
        priceView.setVisibility(GONE);
        priceView.setOnTouchListener(this);
        housePriceView.setPriceClickListener(this);
        housePriceView.bindView(transferType);

        tabViewList.add(priceView);
    }


    private void createBuildingAreaView(){

        buildingAreaView = new BuildingAreaView(getContext());
        arearView = buildingAreaView.createView();
        arearView.setVisibility(GONE);
        buildingAreaView.setOnBuildingAreaClickListener(this);
        buildingAreaView.bindView();

        tabViewList.add(arearView);
    }

    private void createParkPriceView(){

        parkPriceView = new ParkPriceView(getContext());
        parkView = parkPriceView.createView();
        parkView.setVisibility(GONE);
        parkPriceView.setOnParkPriceClickListener(this);
        parkView.setOnTouchListener(this);
        parkPriceView.bindView(transferType);

        tabViewList.add(parkView);
    }

    private void createReleaseView(){

        releaseView = new ReleaseView(getContext());
        mReleaseView = releaseView.createView();
        mReleaseView.setVisibility(GONE);
        releaseView.setOnReleaseClickListener(this);
        releaseView.bindView();

        tabViewList.add(mReleaseView);
    }


    /**初始化设置顶部下拉条件标题**/
    public void setTitle(String[] tabTexts) {

        // Each title frame is tagged with its index, which onClick reads back; zero width with
        // weight 1 shares the bar equally, so three titles each take a third.
        for (int i = 0; i < tabTexts.length; i++) {
            View view = inflater.inflate(R.layout.item_drop_menu, null);

            FrameLayout flCondition = view.findViewById(R.id.mFrameLayout);
            flCondition.setTag(i);
            // Takes the frame's first child as the title; restoreState reaches the title the same
            // way through mContentLayout.
            TextView textView = (TextView) flCondition.getChildAt(0);
            tabTextViewList.add(textView);
            textView.setText(tabTexts[i]);

            flCondition.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            mContentLayout.addView(view, params);
        }

    }

    /**
     * Order matters: the transfer type is set before initTabViews so panels bind with it, and the
     * mask goes in before the panels so it lies beneath them.
     */
    public void bindTabViewForContainer(FrameLayout container, int tabType,int tranType) {
        this.fragmentContainer = container;
        this.tabType = tabType;
        setTransferType(tranType);
        initTabViews();

        addMask();

        if (tabViewList.size() == 0) {
            L.e(getClass().getSimpleName(), "未添加任何TabViews");
            return;
        }

        for (int i = 0; i < tabViewList.size(); i++) {
            fragmentContainer.addView(tabViewList.get(i), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    private void addMask() {

        mask = new View(getContext());
        mask.setVisibility(GONE);
        mask.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask.setBackgroundColor(ResourceUtils.getColor(R.color.base_black_10));
        mask.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                maskClick(v);
            }
        });
        fragmentContainer.addView(mask);
    }


    /**
     * 恢复表头下拉标题状态
     **/
    public void restoreState(boolean isActived) {
        // Hides the panel at lastPositon and the mask without animation; isActived true keeps the
        // title highlighted to show its filter is set. The early return on -1 is how onClick skips
        // this for a repeated click.
        mask.clearAnimation();
        if (tabViewList.size() == 0 || lastPositon == -1)
            return;
        if (tabViewList.size() > lastPositon) {
            if (!isActived) {
                //需保持激活时不取消表头标题的激活状态
                ((FrameLayout) mContentLayout.getChildAt(lastPositon)).getChildAt(0).setActivated(false);
            }
            View view = tabViewList.get(lastPositon);
            view.clearAnimation();
            view.setVisibility(GONE);
            mask.setVisibility(GONE);
        }

    }

    /**
     * Example: with panel 0 open, clicking title 1 lets restoreState hide panel 0, then panel 1
     * opens. Clicking title 1 again sets lastPositon to -1, so restoreState leaves panel 1 alone;
     * because it is visible, actived is false and switchShowView closes it.
     */
    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();

        if (tag == lastPositon) {
            //再次点击同一标题时跳过恢复，由下方逻辑收起
            lastPositon = -1;
        }

        restoreState(false);

        FrameLayout tabItemLayout = ((FrameLayout) v);
        TextView item = (TextView) tabItemLayout.getChildAt(0);

        // 当前未展开则展开，否则收起
        boolean actived = tabViewList.get(tag).getVisibility() != View.VISIBLE;

        item.setActivated(actived);

        // Stored even when collapsing, so later panel callbacks still target this title.
        lastPositon = tag;
        switchShowView(tag, actived);
    }

    /**
     * Clears the title highlight and hides the panel and the mask at once, without the fade that
     * switchShowView plays.
     */
    private void maskClick(View v) {
        restoreState(false);
    }


    /**
     * Visibility is set before animating, so isMenuShowing sees the new state immediately.
     */
    private void switchShowView(int position, boolean actived) {
        if (position >= tabViewList.size()){
            L.e(tag,"需切换TabView的索引position越界TabViewList");
            return;
        }

        View view = tabViewList.get(position);
        view.clearAnimation();

        mask.setVisibility(actived ? VISIBLE : GONE);
        view.setVisibility(actived ? VISIBLE : GONE);

        if (actived) {
            view.startAnimation(dropdown_in);
        }
        if (!actived) {
            mask.startAnimation(dropdown_mask_out);
        }
    }


    public boolean isMenuShowing() {
        for (int i = 0; i < tabViewList.size(); i++) {
            if (tabViewList.get(i).getVisibility() == VISIBLE)
                return true;
        }
        return false;
    }


    private void initCommunityTabViews() {
    }

    public void setData(List<CommunityGroupDto> communityGroupData){
    }



    @Override
    public void onCommunitySelected(CommunityBaseDto communityBaseDto) {
        houseListBody.setCommunityId(communityBaseDto.getId());
        upateTabText(communityBaseDto.getName());
    }

    /**
     * A null choice keeps the label, drops the highlight and still notifies, leaving the earlier
     * price range in the body; otherwise the parameter must be an int[].
     */
    @Override
    public void onPriceClick(FilterDto filterDto) {
        if(filterDto == null){
            upateTabText("");
            return;
        }

        houseListBody.setPriceRange((int[])filterDto.getParameter());

        upateTabText(filterDto.getName());
    }

    @Override
    public void onTypeClick(FilterDto filterDto) {
        if(filterDto == null){
            upateTabText("");
            return;
        }
        // The parameter must be an Integer: -1 clears the room filter to an empty string, while
        // any other value is stored as text, so 3 becomes "3".
        int type =  (int)filterDto.getParameter();
        houseListBody.setRoom(type == -1 ? "" :String.valueOf(filterDto.getParameter()));

        upateTabText(filterDto.getName());
    }

    /**
     * Does not relabel the title and notifies through callBackImpl directly, keeping the highlight
     * when floor spaces, orientations, directions or rent type hold a value; the lists must not be
     * null.
     */
    @Override
    public void onFilterMoreSelected(List<List<Integer>> floorSpaces, List<String> orientations, List<String> directions,
                                      List<String> decorations, String rentTypes, List<Integer> fidlds) {

        houseListBody.setFloorSpaces(floorSpaces);
        houseListBody.setOrientations(orientations);
        houseListBody.setKeywords(directions);
        houseListBody.setDecorations(decorations);
        houseListBody.setRentType(rentTypes);

        if (floorSpaces.size() == 0
                && orientations.size() == 0
                && directions.size() == 0
                && TextUtils.isEmpty(rentTypes)) {

            restoreState(false);
        } else {
            restoreState(true);
        }
    callBackImpl();
    }

    /**
     * Writes the same floorSpaces field as onFilterMoreSelected, so whichever runs last decides
     * the area filter.
     */
    @Override
    public void onAreaClick(List<List<Integer>> floorSpaces, String name) {
        if (floorSpaces == null) {
            upateTabText("");
            return;
        }

        houseListBody.setFloorSpaces(floorSpaces);
        upateTabText(name);

    }

    @Override
    public void onParkPrice(FilterDto parkDto) {
        if(parkDto == null){
            upateTabText("");
            return;
        }

        houseListBody.setPriceRange((int[])parkDto.getParameter());

        upateTabText(parkDto.getName());
    }

    /**
     * Runs while a panel is open, so lastPositon is the title that opened it. An empty name keeps
     * the old label; choosing "不限" (no limit) relabels the title but unhighlights it.
     */
    private void upateTabText(String name){

        if (!TextUtils.isEmpty(name)) {
            tabTextViewList.get(lastPositon).setText(name);
        }
        restoreState(TextUtils.isEmpty(name) || TextUtils.equals(name,"不限")? false :true);

        callBackImpl();
    }

    /**
     * The parameter must be an Integer, passed to setIsOpen, and the name relabels the title.
     */
    @Override
    public void onRelease(FilterDto dto) {
        houseListBody.setIsOpen((int)dto.getParameter());
        upateTabText(dto.getName());
    }

    private void callBackImpl() {
        if(onFilterCallBack != null){
            onFilterCallBack.onFilterBody(houseListBody);
        }
    }

    /**
     * Registered only on the price and parking price panels. Returning true consumes touches that
     * reach the panel itself, so they do not fall through to the mask beneath and close the menu.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if((v == priceView) || (v == parkView))
            return true;
        return false;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
        houseListBody.setTransferType(transferType);
    }
}
