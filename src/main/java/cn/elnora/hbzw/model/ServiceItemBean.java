/*
 * Holds one record of service-list data as a mutable bean, with a getter and setter for each field
 * and no logic tying fields together. Some String fields, such as areaName, serviceName and
 * serviceUrl, keep null away from callers: their setters store "" for null, and their getters
 * return "" when the field is still null. The other Strings, the ints and the boolean are stored
 * and returned unchanged. Three lists of this same type (listService, listSub and listSubType) let
 * one instance hold child instances, so records can nest to any depth. Setters may be called in
 * any order.
 */
package cn.elnora.hbzw.model;

import java.util.List;

/**
 * A new instance starts with every reference field null, every int at 0 and expand false; nothing
 * is validated, so any field can be read before it is set.
 */
public class ServiceItemBean {

    private String areaCode;
    private String areaId;
    /**
     * areaName is one of the null-normalized fields: the field itself is null right after
     * construction, but neither of its accessors lets that null out.
     */
    private String areaName;
    private String authenLevel;
    private String cardPackage;
    /**
     * Counts and type codes are ints, so an unset value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int clickCount;
    private String comprehensiveScore;
    private String createTime;
    private String description;
    private String faceState;
    private int fsspLifeType;
    private int fsspRsType;
    private String headerType;
    private int hotState;
    private String icon;
    private String ifForeign;
    private String ifType;
    private String imgUrl;
    private String inputAreaId;
    private String isConllection;
    private int newState;
    private String publicZw;
    private String regionCode;
    private String serviceAreaId;
    private int serviceCount;
    private String serviceIco;
    private String serviceIcon;
    private String serviceMain;
    private String serviceName;
    private String serviceSortName;
    private String serviceStatus;
    private String serviceTypeId;
    private String serviceTypeName;
    private String shortName;
    private String status;
    private String subscript;
    /**
     * totalRecords is held as text; when it is unset its getter gives "" rather than a number, so
     * any caller that parses it must handle the empty case.
     */
    private String totalRecords;
    private int type;
    private String typeImg;
    /**
     * updataTime and updateTime below are separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String updataTime;
    private String userType;
    private String version;
    private String id;
    /**
     * A child list of this same type, which is how one instance carries nested instances; each of
     * the three such lists stays null until its setter is called.
     */
    private List<ServiceItemBean> listService;
    private int typeId;
    private String name;
    /**
     * listSub is independent of listService and listSubType; filling one does not fill the others.
     */
    private List<ServiceItemBean> listSub;
    private String updateTime;
    private String keyword;
    private String lockes;
    private String serviceIntro;
    private String serviceUrl;
    private String locals;
    private String iconImg;
    private String linkUrl;
    private String mySub;
    /**
     * iconRes is held as an int, unlike the String icon fields, and reads 0 until it is set.
     */
    private int iconRes;
    /**
     * A per-instance flag, false by default; no other field in this class depends on it.
     */
    private boolean expand;
    private String uniAppId;
    private String iconColor;
    private String iconImage;
    private String localService;
    private List<ServiceItemBean> listSubType;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        // This guard covers a field that was never set, because the setter below is the only other
        // code that writes it: a new bean returns "" here, not null.
        if (areaName == null) {
            return "";
        }
        return areaName;
    }

    public void setAreaName(String areaName) {
        // Null is stored as "", so after setAreaName(null) the field and getAreaName() both hold
        // "", and later reads need no null test.
        if (areaName == null) {
            this.areaName = "";
        } else {
            this.areaName = areaName;
        }
    }

    public String getAuthenLevel() {
        return authenLevel;
    }

    public void setAuthenLevel(String authenLevel) {
        this.authenLevel = authenLevel;
    }

    public String getCardPackage() {
        return cardPackage;
    }

    public void setCardPackage(String cardPackage) {
        this.cardPackage = cardPackage;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getComprehensiveScore() {
        // Same guard as getAreaName; comprehensiveScore is text, so an unset score reads as "" and
        // must be checked before any numeric parse.
        if (comprehensiveScore == null) {
            return "";
        }
        return comprehensiveScore;
    }

    public void setComprehensiveScore(String comprehensiveScore) {
        // Normalizes null to "" on write, matching the getter above.
        if (comprehensiveScore == null) {
            this.comprehensiveScore = "";
        } else {
            this.comprehensiveScore = comprehensiveScore;
        }
    }

    public String getCreateTime() {
        // createTime reads as "" when unset, whereas updateTime and updataTime have no guard and
        // can return null.
        if (createTime == null) {
            return "";
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if (createTime == null) {
            this.createTime = "";
        } else {
            this.createTime = createTime;
        }
    }

    public String getDescription() {
        // Unlike the guarded fields, description is returned as stored, so this can return null.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFaceState() {
        // faceState follows the same rule: a field that was never set reads as "".
        if (faceState == null) {
            return "";
        }

        return faceState;
    }

    public void setFaceState(String faceState) {
        if (faceState == null) {
            this.faceState = "";
        } else {
            this.faceState = faceState;
        }
    }

    public int getFsspLifeType() {
        return fsspLifeType;
    }

    public void setFsspLifeType(int fsspLifeType) {
        this.fsspLifeType = fsspLifeType;
    }

    public int getFsspRsType() {
        return fsspRsType;
    }

    public void setFsspRsType(int fsspRsType) {
        this.fsspRsType = fsspRsType;
    }

    public String getHeaderType() {
        // headerType reads as "", not null, when never set, so methods called on the result cannot
        // throw for null.
        if (headerType == null) {
            return "";
        }
        return headerType;
    }

    public void setHeaderType(String headerType) {
        if (headerType == null) {
            this.headerType = "";
        } else {
            this.headerType = headerType;
        }
    }

    public int getHotState() {
        return hotState;
    }

    public void setHotState(int hotState) {
        this.hotState = hotState;
    }

    public String getIcon() {
        // icon is guarded, while serviceIcon, iconImg and iconImage below are returned as stored
        // and may be null.
        if (icon == null) {
            return "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        if (icon == null) {
            this.icon = "";
        } else {
            this.icon = icon;
        }
    }

    public String getIfForeign() {
        // ifForeign reads as "" when unset; ifType, just below, has no guard.
        if (ifForeign == null) {
            return "";
        }
        return ifForeign;
    }

    public void setIfForeign(String ifForeign) {
        if (ifForeign == null) {
            this.ifForeign = "";
        } else {
            this.ifForeign = ifForeign;
        }
    }

    public String getIfType() {
        return ifType;
    }

    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInputAreaId() {
        return inputAreaId;
    }

    public void setInputAreaId(String inputAreaId) {
        this.inputAreaId = inputAreaId;
    }

    /**
     * isConllection has no null guard, so an unset value comes back as null.
     */
    public String getIsConllection() {
        return isConllection;
    }

    public void setIsConllection(String isConllection) {
        this.isConllection = isConllection;
    }

    public int getNewState() {
        return newState;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    public String getPublicZw() {
        return publicZw;
    }

    public void setPublicZw(String publicZw) {
        this.publicZw = publicZw;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getServiceAreaId() {
        // serviceAreaId reads as "" when unset, unlike areaId and inputAreaId, which return null
        // in that case.
        if (serviceAreaId == null) {
            return "";
        }
        return serviceAreaId;
    }

    public void setServiceAreaId(String serviceAreaId) {
        if (serviceAreaId == null) {
            this.serviceAreaId = "";
        } else {
            this.serviceAreaId = serviceAreaId;
        }
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getServiceIco() {
        // serviceIco is guarded, but serviceIcon is a separate, unguarded field, so the two can
        // differ when only one is set.
        if (serviceIco == null) {
            return "";
        }
        return serviceIco;
    }

    public void setServiceIco(String serviceIco) {
        if (serviceIco == null) {
            this.serviceIco = "";
        } else {
            this.serviceIco = serviceIco;
        }
    }

    /**
     * Returns the field as stored, so an unset serviceIcon gives null even though getServiceIco
     * gives "" in the same case.
     */
    public String getServiceIcon() {

        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getServiceMain() {
        if (serviceMain == null) {
            return "";
        }
        return serviceMain;
    }

    public void setServiceMain(String serviceMain) {
        if (serviceMain == null) {
            this.serviceMain = "";
        } else {
            this.serviceMain = serviceMain;
        }
    }

    public String getServiceName() {
        // serviceName, like serviceSortName and serviceMain, never reads back as null, because
        // both its setter and its getter replace null with "".
        if (serviceName == null) {
            return "";
        }
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        if (serviceName == null) {
            this.serviceName = "";
        } else {
            this.serviceName = serviceName;
        }
    }

    public String getServiceSortName() {
        if (serviceSortName == null) {
            return "";
        }
        return serviceSortName;
    }

    public void setServiceSortName(String serviceSortName) {
        if (serviceSortName == null) {
            this.serviceSortName = "";
        } else {
            this.serviceSortName = serviceSortName;
        }
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscript() {
        // subscript reads as "" when unset, so callers may test isEmpty() on the result directly.
        if (subscript == null) {
            return "";
        }
        return subscript;
    }

    public void setSubscript(String subscript) {
        if (subscript == null) {
            this.subscript = "";
        } else {
            this.subscript = subscript;
        }
    }

    public String getTotalRecords() {
        if (totalRecords == null) {
            return "";
        }
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        if (totalRecords == null) {
            this.totalRecords = "";
        } else {
            this.totalRecords = totalRecords;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    public String getUserType() {
        // userType reads as "" when unset, so equals checks called on the result cannot throw for
        // null.
        if (userType == null) {
            return "";
        }

        return userType;
    }

    public void setUserType(String userType) {
        if (userType == null) {
            this.userType = "";
        } else {
            this.userType = userType;
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean;
     * returns null if the list was never set.
     */
    public List<ServiceItemBean> getListService() {
        return listService;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here; passing
     * null clears it.
     */
    public void setListService(List<ServiceItemBean> listService) {
        this.listService = listService;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Works like getListService: returns the stored list itself, or null.
     */
    public List<ServiceItemBean> getListSub() {
        return listSub;
    }

    public void setListSub(List<ServiceItemBean> listSub) {
        this.listSub = listSub;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLockes() {
        // lockes reads as "" when unset.
        if (lockes == null) {
            return "";
        }
        return lockes;
    }

    public void setLockes(String lockes) {
        if (lockes == null) {
            this.lockes = "";
        } else {
            this.lockes = lockes;
        }
    }

    public String getLocals() {
        return locals;
    }

    public void setLocals(String locals) {
        this.locals = locals;
    }

    public String getServiceIntro() {
        // serviceIntro and serviceUrl both read as "" when unset, so an unset URL is an empty
        // string rather than null.
        if (serviceIntro == null) {
            return "";
        }
        return serviceIntro;
    }

    public void setServiceIntro(String serviceIntro) {
        if (serviceIntro == null) {
            this.serviceIntro = "";
        } else {
            this.serviceIntro = serviceIntro;
        }
    }

    public String getServiceUrl() {
        if (serviceUrl == null) {
            return "";
        }
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        // Null also becomes "" on write, so after this call serviceUrl can be empty but never
        // null.
        if (serviceUrl == null) {
            this.serviceUrl = "";
        } else {
            this.serviceUrl = serviceUrl;
        }
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getLinkUrl() {
        // linkUrl has no guard, unlike serviceUrl, and returns null when unset.
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMySub() {
        return mySub;
    }

    public void setMySub(String mySub) {
        this.mySub = mySub;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Reads the flag set by setExpand; false for a new bean.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getUniAppId() {
        // uniAppId reads as "" when unset, so a single isEmpty() check covers both the never-set
        // case and an explicit null.
        if (uniAppId == null) {
            return "";
        }
        return uniAppId;
    }

    public void setUniAppId(String uniAppId) {
        if (uniAppId == null) {
            this.uniAppId = "";
        } else {
            this.uniAppId = uniAppId;
        }
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getIconImage() {
        // iconImage and iconImg are separate fields; each returns null until its own setter runs.
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getLocalService() {
        return localService;
    }

    public void setLocalService(String localService) {
        this.localService = localService;
    }

    /**
     * Returns the stored listSubType by reference, or null if it was never set; setListSubType
     * below likewise keeps the caller's list without copying.
     */
    public List<ServiceItemBean> getListSubType() {
        return listSubType;
    }

    public void setListSubType(List<ServiceItemBean> listSubType) {
        this.listSubType = listSubType;
    }
}
