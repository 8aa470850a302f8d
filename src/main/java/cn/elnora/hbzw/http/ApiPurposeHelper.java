/*
 * Maps an API event id to a short human-readable label naming what that request is for, such as
 * loading home-page lists, refreshing the token or checking fingerprint login. Callers pass an id
 * and get the label back, or an empty string when the id is not in the table. The table holds 34
 * fixed ids with no state, so the lookup can be called from any thread.
 */
package cn.elnora.hbzw.http;

public class ApiPurposeHelper {

    /**
     * Matching is exact and case-sensitive, following String.equals: the same id written in upper
     * case, or with surrounding spaces, matches no case and yields "". The case labels are all
     * distinct, so each known id maps to exactly one label.
     */
    public static String getPurposeName(String eventId) {
        // The default for unknown ids is an empty string rather than null, so callers can
        // concatenate or display the result without a null check.
        String purpose = "";

        // A switch on a String throws NullPointerException when the value is null, so eventId must
        // not be null.
        switch (eventId) {
            case "6ee9f999-a583-4713-9e62-e602c1101e1a":
                purpose = "获取首页便民服务列表";
                break;

            case "03ea1ec5-65fc-4ff7-b4ef-bbf418a87cbc":
                purpose = "服务专区";
                break;

            case "a14c2e7e-38bd-42e7-b06e-f11b54cd702c":
                purpose = "获取首页便民服务最新上线";
                break;

            case "c6159992-0099-40c4-9cd3-47bddda31f6e":
                purpose = "版本检测";
                break;

            case "4a321575-7b0c-4680-8df8-c3fde66b16d3":
                purpose = "特别关注";
                break;

            case "0559806e-2e35-4206-94d0-9b355ce1742c":
                purpose = "获取首页图标颜色状态";
                break;

            case "57f71575-b799-4161-b2b5-01ad0a38efba":
                purpose = "查询运营板块数据";
                break;

            case "4327798b-daef-4cb6-8ac3-b64418a90b71":
                purpose = "为您推荐";
                break;

            case "af9bdfa3-ffdf-405a-8825-47bcfdb75e16":
                purpose = "启动页获取广告";
                break;

            case "5dccfb90-a45a-4f47-b55a-97e12337b1e1":
                purpose = "首页顶部背景";
                break;

            case "793d0064-d6e0-493e-b288-e87e376c4055":
                purpose = "根据区划查询查询旗舰店";
                break;

            case "8b940c60-15ae-4665-a31d-c09410938ed5":
                purpose = "获取主题分类数据";
                break;

            case "748c33ef-4fa5-4d54-b2b4-48174f87b211":
                purpose = "获取部门列表";
                break;

            case "ca22db93-0edd-48bb-8ca7-3a7fff13f7e5":
                purpose = "查询关键字";
                break;

            case "f03ad895-662a-4bd9-a60c-57411c2d72f0":
                purpose = "首页广告";
                break;

            case "8b74b2e5-9f49-41c8-8c3a-181b10204d9c":
                purpose = "获取首页banner图";
                break;

            case "871d5952-970f-44b4-a49c-3ea3cee7d8c2":
                purpose = "企业专区";
                break;

            case "518a8bc5-7a23-4cb2-985a-22f47501965f":
                purpose = "获取事项类型数据";
                break;

            case "c64c8aec-b110-4454-9454-d8ddc6456f31":
                purpose = "获取文章列表";
                break;

            case "9c1c7905-3453-426d-8934-3a72b2d3f6b7":
                purpose = "获取足迹";
                break;

            case "4111c663-c724-44ca-a616-a02d26e14d1d":
                purpose = "获取我的办件数量";
                break;

            case "1a068b7c-e996-4891-9000-a1bf43034a21":
                purpose = "小鄂教你办-视频";
                break;

            case "49946a53-ef50-4e44-9324-b0b708560587":
                purpose = "区划下载记录";
                break;

            case "49e082d4-64ef-452a-be2c-19902d7af32f":
                purpose = "查询用户是否签署言论文明协议";
                break;

            case "ef27523c-1035-4e9c-9aef-56143a68abcb":
                purpose = "查询支付宝扫脸结果";
                break;

            case "43d6fd8f-5cd7-4e22-a76a-40804119698f":
                purpose = "刷新token";
                break;

            case "1054fdf8-66b2-446c-807a-6c76d2cc4245":
                purpose = "查询账号是否开启指纹登录";
                break;

            case "d145a05c-e684-4b92-9ca8-f7ffb4c1c188":
                purpose = "获取极光推送tags";
                break;

            case "33ce2b87-28f4-4f54-aca8-cdc40cc34d9f":
                purpose = "获取便民服务";
                break;

            case "fb5224f4-eaff-468f-a96c-e082f2e8889b":
                purpose = "绑定指纹机器和用户";
                break;

            case "8b8f5366-62e8-4cc9-a5de-62df09619888":
                purpose = "监测账号是否在其它设备登录";
                break;

            case "a90560b7-07a0-402b-8547-ca1552305e1d":
                purpose = "我的诉求-红点提示";
                break;

            case "9dd1e42e-eb9f-4e42-a86f-4385949f7039":
                purpose = "我的办件数量";
                break;

            case "160747d6-b2de-401c-abb2-8ff559e55141":
                purpose = "统计手机屏幕参数";
                break;
        }

        // Each case breaks after assigning, so the result is that single label, or "" when no case
        // matched.
        return purpose;
    }
}
