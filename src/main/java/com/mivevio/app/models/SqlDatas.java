/*
 * Builds fixed option lists in code: service categories, gender, education levels and minimums,
 * experience bands, salary ranges, job categories and industries. Each list holds two-entry maps
 * that pair a display label under "data_info" with a string code under "data_id". Each getter
 * works alone: it allocates a new list and new maps, stores the list in its own field and returns
 * that same list, so no call order is needed and no getter reads another's field. Codes are unique
 * only within one list, and entries keep insertion order, which is not sorted by code.
 */
package com.mivevio.app.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is the most recent list built by each getter; there is no constructor logic, so a new
 * instance has all nine fields null until the matching getter runs.
 */
public class SqlDatas {
    /**
     * Set only by getDataEduction; after a call it holds that method's eight minimum-education
     * entries.
     */
    List<Map<String, Object>> list = null;
    /**
     * Set only by getDataExperlist; holds its seven experience bands.
     */
    List<Map<String, Object>> listexperlist = null;
    /**
     * Set only by getDataSalary; holds eleven entries, including the code "100" option that the
     * hire list lacks.
     */
    List<Map<String, Object>> listsalrys = null;
    /**
     * Set only by getHireDataSalary; holds ten entries.
     */
    List<Map<String, Object>> listHiresalrys = null;
    /**
     * Set only by getDataPostions; holds forty-six industry entries.
     */
    List<Map<String, Object>> listpostions = null;
    /**
     * Set only by getDataSecondtype; holds forty-one job categories.
     */
    List<Map<String, Object>> listSecondTypes = null;
    /**
     * Set only by getDataEductionproject; holds seven education levels.
     */
    List<Map<String, Object>> listEductionproject = null;
    /**
     * Set only by getDatasex; holds two entries.
     */
    List<Map<String, Object>> listEductionsex = null;
    /**
     * Set only by getDatalifes; holds seven service categories.
     */
    List<Map<String, Object>> listfenleilifes = null;

    /**
     * Returns seven service categories whose labels and codes all reappear, paired the same way,
     * in getDataSecondtype (for example "43" is 餐饮 in both). A code picked from here can therefore
     * be looked up in that larger list, though the order here differs from the order there.
     */
    public List<Map<String, Object>> getDatalifes() {
        // Replacing the field on every call means a caller's changes to an earlier result do not
        // carry over, and that earlier list is no longer reachable through the field.
        listfenleilifes = new ArrayList<Map<String, Object>>();


        // Every entry uses the same two keys, and codes are stored as String values, not numbers,
        // so a caller comparing against an int must convert first.
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "保健按摩");
        item.put("data_id", "86");
        listfenleilifes.add(item);

        // A fresh HashMap is needed before each entry; reusing the previous map would overwrite
        // its label and code, leaving the list with several references to one map holding the last
        // values.
        item = new HashMap<String, Object>();
        item.put("data_info", "酒店/旅游");
        item.put("data_id", "60");
        listfenleilifes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "美容/美发");
        item.put("data_id", "72");
        listfenleilifes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "餐饮");
        item.put("data_id", "43");
        listfenleilifes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "运动健身");
        item.put("data_id", "91");
        listfenleilifes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "家政保洁/安保");
        item.put("data_id", "236");
        listfenleilifes.add(item);



        item = new HashMap<String, Object>();
        item.put("data_info", "娱乐/休闲");
        item.put("data_id", "284");
        listfenleilifes.add(item);


        // The returned list is the same object now stored in listfenleilifes, so a caller's edits
        // show through the field until the next call replaces it.
        return listfenleilifes;
    }

    /**
     * Builds two entries in fixed order, code "1" then code "2".
     */
    public List<Map<String, Object>> getDatasex() {

        listEductionsex = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "男");
        item.put("data_id", "1");
        listEductionsex.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "女");
        item.put("data_id", "2");
        listEductionsex.add(item);


        // As with the other getters, this returns the reference held in the field, not a separate
        // copy.
        return listEductionsex;
    }

    /**
     * Returns seven education levels. Their codes fill 102 to 108 but appear as 108, 102, 104,
     * 105, 106, 107, 103, so sorting by code changes the shown order, and finding an entry from
     * its code needs a search rather than index arithmetic. These codes do not overlap the 18 to
     * 25 range used by getDataEduction, so a level from here cannot be compared by value with a
     * minimum from there.
     */
    public List<Map<String, Object>> getDataEductionproject() {
        listEductionproject = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "高中");
        item.put("data_id", "108");
        listEductionproject.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "中专");
        item.put("data_id", "102");
        listEductionproject.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "大专");
        item.put("data_id", "104");
        listEductionproject.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "技校");
        item.put("data_id", "105");
        listEductionproject.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "本科");
        item.put("data_id", "106");
        listEductionproject.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "硕士");
        item.put("data_id", "107");
        listEductionproject.add(item);
        // item is replaced here, before the put calls that follow the blank line, so the last
        // entry still gets its own map instead of overwriting the previous one.
        item = new HashMap<String, Object>();

        item.put("data_info", "博士");
        item.put("data_id", "103");
        listEductionproject.add(item);

        // Returns the field's reference; seven entries are always present after this call.
        return listEductionproject;
    }

    /**
     * Returns eight minimum-education options: a 'no limit' entry with code "21" first, then
     * thresholds. Codes 18 to 25 are each used once but not in ascending order; for example the
     * highest threshold, 博士以上, has the lowest code, "19".
     */
    public List<Map<String, Object>> getDataEduction() {
        // Stored in the generically named field list, the only getter that uses it.
        list = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "学历不限");
        item.put("data_id", "21");
        list.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "中专以上");
        item.put("data_id", "18");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "高中以上");
        item.put("data_id", "25");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "大专以上");
        item.put("data_id", "20");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "技校以上");
        item.put("data_id", "22");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "本科以上");
        item.put("data_id", "23");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "硕士以上");
        item.put("data_id", "24");
        list.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "博士以上");
        item.put("data_id", "19");
        list.add(item);

        // Callers get the same reference now held in list.
        return list;
    }

    /**
     * Returns seven experience bands, starting with 'no limit' under code "17". Codes 11 to 17 are
     * each used once. The bands rise in years while the codes run 17, 13, 11, 14, 15, 16, 12, so
     * the top band, 10年以上经验, has code "12" and a code comparison cannot stand in for a years
     * comparison.
     */
    public List<Map<String, Object>> getDataExperlist() {
        listexperlist = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "经验不限");
        item.put("data_id", "17");
        listexperlist.add(item);
        // This new map receives its values after the blank line; the map must exist before those
        // put calls.
        item = new HashMap<String, Object>();

        item.put("data_info", "1年以下经验");
        item.put("data_id", "13");
        listexperlist.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "1-2年经验");
        item.put("data_id", "11");
        listexperlist.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "3-5年经验");
        item.put("data_id", "14");
        listexperlist.add(item);
        item = new HashMap<String, Object>();

        item.put("data_info", "6-7年经验");
        item.put("data_id", "15");
        listexperlist.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "8-10年经验");
        item.put("data_id", "16");
        listexperlist.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "10年以上经验");
        item.put("data_id", "12");
        listexperlist.add(item);
        // Returns the field's reference, seven entries long.
        return listexperlist;
    }

    /**
     * Returns eleven salary options: 'no limit' with code "100", 'negotiable' with "10", then nine
     * monthly ranges in yuan listed by rising amount. The range codes run 1, 2, 4, 7, 8, 9, 3, 5,
     * 6, so code order does not follow amount; for example code "3" is 12000-20000 while "4" is
     * 2000-3000.
     */
    public List<Map<String, Object>> getDataSalary() {
        listsalrys = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "薪资不限");
        // Code "100" appears only in this list, not in getHireDataSalary, so a caller holding
        // "100" from here finds no matching entry there.
        item.put("data_id", "100");
        listsalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "薪资面议");
        item.put("data_id", "10");
        listsalrys.add(item);

        // The numeric ranges start here; the label text is only for display, and nothing in this
        // class parses the amounts out of it.
        item = new HashMap<String, Object>();
        item.put("data_info", "1-999元/月");
        item.put("data_id", "1");
        listsalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "1000-2000元/月");
        item.put("data_id", "2");
        listsalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "2000-3000元/月");
        item.put("data_id", "4");
        listsalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "3000-5000元/月");
        item.put("data_id", "7");
        listsalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "5000-8000元/月");
        item.put("data_id", "8");
        listsalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "8000-12000元/月");
        item.put("data_id", "9");
        listsalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "12000-20000元/月");
        item.put("data_id", "3");
        listsalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "20000-25000元/月");
        item.put("data_id", "5");
        listsalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "25000元以上");
        item.put("data_id", "6");
        listsalrys.add(item);


        // Returns the field's reference with all eleven entries.
        return listsalrys;
    }

    /**
     * Returns the same entries, codes and order as getDataSalary without the leading 'no limit'
     * entry, giving ten items that start with 'negotiable' "10". The two methods build their maps
     * separately, so a change to a range in one does not reach the other.
     */
    public List<Map<String, Object>> getHireDataSalary() {
        listHiresalrys = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        // First entry here is the second entry of getDataSalary; all indexes are shifted by one
        // relative to that list.
        item.put("data_info", "薪资面议");
        item.put("data_id", "10");
        listHiresalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "1-999元/月");
        item.put("data_id", "1");
        listHiresalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "1000-2000元/月");
        item.put("data_id", "2");
        listHiresalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "2000-3000元/月");
        item.put("data_id", "4");
        listHiresalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "3000-5000元/月");
        item.put("data_id", "7");
        listHiresalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "5000-8000元/月");
        item.put("data_id", "8");
        listHiresalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "8000-12000元/月");
        item.put("data_id", "9");
        listHiresalrys.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "12000-20000元/月");
        item.put("data_id", "3");
        listHiresalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "20000-25000元/月");
        item.put("data_id", "5");
        listHiresalrys.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "25000元以上");
        item.put("data_id", "6");
        listHiresalrys.add(item);


        // Returns the field's reference with ten entries.
        return listHiresalrys;
    }

    /**
     * Returns forty-one job categories in a fixed order. Codes range from 1 to 478 with gaps and
     * are not ascending; for example "272" 翻译 comes before "127" 普工/技工. The seven entries of
     * getDatalifes are a subset with identical codes.
     */
    public List<Map<String, Object>> getDataSecondtype() {
        listSecondTypes = new ArrayList<Map<String, Object>>();

        Map<String, Object> item = new HashMap<String, Object>();
        // Codes here overlap codes in getDataPostions for different labels: "43" is 餐饮 here but
        // 批发/零售 there, and "36" is 客服 here but 医疗/保健/卫生/美容 there, so a code must be read together
        // with the list it came from.
        item.put("data_info", "销售");
        item.put("data_id", "1");
        listSecondTypes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "人事/行政/后勤");
        item.put("data_id", "19");
        listSecondTypes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "客服");
        item.put("data_id", "36");
        listSecondTypes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "餐饮");
        item.put("data_id", "43");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "酒店/旅游");
        item.put("data_id", "60");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "美容/美发");
        item.put("data_id", "72");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "保健按摩");
        item.put("data_id", "86");
        listSecondTypes.add(item);


        item = new HashMap<String, Object>();
        item.put("data_info", "运动健身");
        item.put("data_id", "91");
        listSecondTypes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "市场/媒介/公关");
        item.put("data_id", "98");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "建筑");
        item.put("data_id", "111");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "翻译");
        item.put("data_id", "272");
        listSecondTypes.add(item);


        // Code "127" also appears as the first code in getDataPostions with a different label,
        // another case where only the source list gives a code its meaning.
        item = new HashMap<String, Object>();
        item.put("data_info", "普工/技工");
        item.put("data_id", "127");
        listSecondTypes.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "生产管理/研发");
        item.put("data_id", "156");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "计算机/互联网/通信");
        item.put("data_id", "171");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "财务/审计/统计");
        item.put("data_id", "223");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "超市/百货/零售");
        item.put("data_id", "211");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "家政保洁/安保");
        item.put("data_id", "236");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "司机");
        item.put("data_id", "246");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "编辑/出版/印刷");
        item.put("data_id", "254");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "教育培训");
        item.put("data_id", "262");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "娱乐/休闲");
        item.put("data_id", "284");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "广告/会展/咨询");
        item.put("data_id", "296");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "美术/设计/创意");
        item.put("data_id", "308");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "金融/银行/证券/投资");
        item.put("data_id", "320");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "保险");
        item.put("data_id", "337");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "贸易/采购");
        item.put("data_id", "349");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "物流/仓储");
        item.put("data_id", "358");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "法律");
        item.put("data_id", "370");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "医院/医疗/护理");
        item.put("data_id", "376");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "制药/生物工程");
        item.put("data_id", "391");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "电子/电气");
        item.put("data_id", "396");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "机械/仪器仪表");
        item.put("data_id", "407");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "质控/安防");
        item.put("data_id", "412");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "高级管理");
        item.put("data_id", "419");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "服装/纺织/食品");
        item.put("data_id", "429");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "环保");
        item.put("data_id", "438");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "农/林/牧/渔业");
        item.put("data_id", "448");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "物业管理");
        item.put("data_id", "456");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "房产中介");
        item.put("data_id", "461");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        item.put("data_info", "淘宝职位");
        item.put("data_id", "471");
        listSecondTypes.add(item);
        item = new HashMap<String, Object>();
        // The catch-all category comes last and carries the highest code in this list, "478".
        item.put("data_info", "其他招聘信息");
        item.put("data_id", "478");
        listSecondTypes.add(item);
        // Returns the field's reference with forty-one entries.
        return listSecondTypes;
    }

    /**
     * Returns forty-six industries: 'no limit' with code "127" and 'other' with "32" come first,
     * then codes 27 to 31 and 33 to 71 in ascending order. Together with "32", every code from 27
     * to 71 is used exactly once, plus the single code "127" outside that run.
     */
    public List<Map<String, Object>> getDataPostions() {
        listpostions = new ArrayList<Map<String, Object>>();


        Map<String, Object> item = new HashMap<String, Object>();
        item.put("data_info", "行业不限");
        // "127" sits outside the 27 to 71 run; it means 'no limit' only within this list, since
        // getDataSecondtype uses the same string for 普工/技工.
        item.put("data_id", "127");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "其他行业");
        item.put("data_id", "32");
        listpostions.add(item);

        // From here codes rise by one per entry, skipping only "32", which already appears second.
        item = new HashMap<String, Object>();
        item.put("data_info", "IT服务/系统集成");
        item.put("data_id", "27");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "交通/运输/物流");
        item.put("data_id", "28");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "仪器仪表/工业自动化");
        item.put("data_id", "29");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "建筑/建材");
        item.put("data_id", "30");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "生物/制药/医疗器械");
        item.put("data_id", "31");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "人力资源服务");
        item.put("data_id", "33");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "出版/印刷/造纸");
        item.put("data_id", "34");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "办公用品及设备");
        item.put("data_id", "35");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "医疗/保健/卫生/美容");
        item.put("data_id", "36");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "多元化集团");
        item.put("data_id", "37");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "娱乐休闲/餐饮/服务");
        item.put("data_id", "38");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "媒体传播");
        item.put("data_id", "39");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "家居/室内设计/装潢");
        item.put("data_id", "40");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "广告/创意");
        item.put("data_id", "41");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "房地产/物业管理");
        item.put("data_id", "42");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "批发/零售");
        item.put("data_id", "43");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "教育/科研/培训");
        item.put("data_id", "44");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "文体/影视/艺术");
        item.put("data_id", "45");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "汽车/摩托车");
        item.put("data_id", "46");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "法律/法务");
        item.put("data_id", "47");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "电子技术/半导体/集成电路");
        item.put("data_id", "48");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "耐用消费品(家具/家电等)");
        item.put("data_id", "49");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "贸易/进出口");
        item.put("data_id", "50");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "钢铁/机械/设备/重工");
        item.put("data_id", "51");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "通信/电信");
        item.put("data_id", "52");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "金融/银行");
        item.put("data_id", "53");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "快速消费品(食品/饮料等)");
        item.put("data_id", "54");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "中介/专业服务");
        item.put("data_id", "55");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "互联网/电子商务");
        item.put("data_id", "56");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "公关/市场推广/会展");
        item.put("data_id", "57");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "旅游/酒店");
        item.put("data_id", "58");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "能源(电力/水利/矿产)");
        item.put("data_id", "59");
        listpostions.add(item);

        // Code "60" here is 检测/认证, while in getDataSecondtype and getDatalifes "60" is 酒店/旅游.
        item = new HashMap<String, Object>();
        item.put("data_info", "检测/认证");
        item.put("data_id", "60");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "环保");
        item.put("data_id", "61");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "服装/纺织/皮革");
        item.put("data_id", "62");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "保险");
        item.put("data_id", "63");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "农林牧渔");
        item.put("data_id", "64");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "原材料和加工");
        item.put("data_id", "65");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "航天/航空");
        item.put("data_id", "66");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "计算机硬件");
        item.put("data_id", "67");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "计算机软件");
        item.put("data_id", "68");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "财务/审计");
        item.put("data_id", "69");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "化工/采掘/冶炼");
        item.put("data_id", "70");
        listpostions.add(item);

        item = new HashMap<String, Object>();
        item.put("data_info", "政府/非盈利机构");
        item.put("data_id", "71");
        listpostions.add(item);

        // Returns the field's reference with all forty-six entries; a later call builds a new list
        // and replaces the field.
        return listpostions;
    }

}
