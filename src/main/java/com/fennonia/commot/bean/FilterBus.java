/*
 * Filter settings carried as one object: year and height ranges as min/max int pairs, plus an
 * optional VipFilter with location, address, switch and attribute choices. Every field is set and
 * read through plain accessors with no checks, so range ordering and allowed values are up to the
 * code that fills it.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 筛选条件</p>
 ***************************************************************************************/
public class FilterBus {
    /**
     * Each min/max pair is stored as given; nothing keeps min at or below max, and each value is 0
     * when never set.
     */
    private int yearMin;
    private int yearMax;
    private int heightMin;
    private int heightMax;
    /**
     * Null until set, so readers must handle a filter that has no VipFilter settings.
     */
    private VipFilter vipFilter;

    public int getYearMin() {
        return yearMin;
    }

    public void setYearMin(int yearMin) {
        this.yearMin = yearMin;
    }

    public int getYearMax() {
        return yearMax;
    }

    public void setYearMax(int yearMax) {
        this.yearMax = yearMax;
    }

    public int getHeightMin() {
        return heightMin;
    }

    public void setHeightMin(int heightMin) {
        this.heightMin = heightMin;
    }

    public int getHeightMax() {
        return heightMax;
    }

    public void setHeightMax(int heightMax) {
        this.heightMax = heightMax;
    }

    public VipFilter getVipFilter() {
        return vipFilter;
    }

    public void setVipFilter(VipFilter vipFilter) {
        this.vipFilter = vipFilter;
    }

    /**
     * Extra conditions grouped in one nested static class, so it can be created and passed around
     * without a FilterBus.
     */
    public static class VipFilter {
        /**
         * location and dis are int codes whose meaning is not fixed here.
         */
        private int location;
        private int dis;
        /**
         * Three separate address ids; they default to 0 and are not checked against each other.
         */
        private int addressId1;
        private int addressId2;
        private int addressId3;
        /**
         * Boolean switches that default to false, so an untouched VipFilter turns none of them on.
         */
        private boolean justVip;
        private boolean havePhoto;
        private boolean meLike;
        private boolean likeMe;
        private boolean lookMe;
        /**
         * shape and the other string choices below stay null until set; the class does not
         * validate them.
         */
        private String shape;
        /**
         * Income and weight ranges follow the same unchecked min/max pattern as the outer year and
         * height pairs.
         */
        private int incomeMin;
        private int incomeMax;
        private int weightMin;
        private int weightMax;
        /**
         * education, smoke, drink, race, marriage and tattoo are all plain strings with no fixed
         * set of values here.
         */
        private String education;
        private String smoke;
        private String drink;
        private String race;
        private String marriage;
        private String tattoo;

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getDis() {
            return dis;
        }

        public void setDis(int dis) {
            this.dis = dis;
        }

        public int getAddressId1() {
            return addressId1;
        }

        public void setAddressId1(int addressId1) {
            this.addressId1 = addressId1;
        }

        public int getAddressId2() {
            return addressId2;
        }

        public void setAddressId2(int addressId2) {
            this.addressId2 = addressId2;
        }

        public int getAddressId3() {
            return addressId3;
        }

        public void setAddressId3(int addressId3) {
            this.addressId3 = addressId3;
        }

        public boolean isJustVip() {
            // Boolean getters use the is prefix, so bean tools name this property justVip.
            return justVip;
        }

        public void setJustVip(boolean justVip) {
            this.justVip = justVip;
        }

        public boolean isHavePhoto() {
            return havePhoto;
        }

        public void setHavePhoto(boolean havePhoto) {
            this.havePhoto = havePhoto;
        }

        public boolean isMeLike() {
            return meLike;
        }

        public void setMeLike(boolean meLike) {
            this.meLike = meLike;
        }

        public boolean isLikeMe() {
            return likeMe;
        }

        public void setLikeMe(boolean likeMe) {
            this.likeMe = likeMe;
        }

        public boolean isLookMe() {
            return lookMe;
        }

        public void setLookMe(boolean lookMe) {
            this.lookMe = lookMe;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public int getIncomeMin() {
            return incomeMin;
        }

        public void setIncomeMin(int incomeMin) {
            this.incomeMin = incomeMin;
        }

        public int getIncomeMax() {
            return incomeMax;
        }

        public void setIncomeMax(int incomeMax) {
            this.incomeMax = incomeMax;
        }

        public int getWeightMin() {
            return weightMin;
        }

        public void setWeightMin(int weightMin) {
            this.weightMin = weightMin;
        }

        public int getWeightMax() {
            return weightMax;
        }

        public void setWeightMax(int weightMax) {
            this.weightMax = weightMax;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getSmoke() {
            return smoke;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public String getDrink() {
            return drink;
        }

        public void setDrink(String drink) {
            this.drink = drink;
        }

        public String getRace() {
            return race;
        }

        public void setRace(String race) {
            this.race = race;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getTattoo() {
            return tattoo;
        }

        public void setTattoo(String tattoo) {
            this.tattoo = tattoo;
        }
    }
}
