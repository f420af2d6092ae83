/*
 * Maps one order record to the ORMLite table tb_user while also carrying many loan fields in
 * memory. Only sqId, id and read carry @DatabaseField, so only those three become columns, and
 * ORMLite ignores the rest when saving or loading. The no-argument constructor lets ORMLite build
 * instances when reading rows, and the two-argument constructor fills just id and read. Every
 * other field is a plain getter/setter pair with no checks.
 */
package com.ralvonia.xdqdb.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 订单
 */
@DatabaseTable(tableName = "tb_user")  //表名  可有可不有
public class RecordsBean {
    /**
     * generatedId makes the database assign sqId on insert, and ORMLite writes it back into this
     * object. It is 0 before the first insert, and it has no getter or setter, so only ORMLite
     * touches it.
     */
    @DatabaseField(generatedId = true)
    private long sqId;

    /**
     * id is not marked unique or as the table's id, so two rows may share the same id value, and a
     * lookup by id can return more than one row.
     */
    @DatabaseField(columnName = "id")   //字段名(columnName) 可省
    private String id;
    private String user_id;
    private String customer_name;
    private String apply_amt;
    private String loan_term;
    private String loan_type;
    private String city_code;
    private String city_name;
    private String loan_status;
    private String order_price;
    /**
     * quality and sex are ints, unlike the other loan fields, which are strings, so they read 0
     * rather than null when unset.
     */
    private int quality;
    private String loan_use;
    private String social_security_state;
    private String house_fund_state;
    private String industry_type;
    private String license_years;
    private String bank_dgls;
    private String bank_dsls;
    private String grab_time;
    private String grab_user_id;
    private String house_state;
    private String car_state;
    private String age;
    /**
     * An unset sex reads 0, so it cannot be told apart from a value that was set to 0.
     */
    private int sex;
    private String credit;
    private String reason;
    private String social_identity;
    private String month_income;
    private String apply_loan_time;
    /**
     * read is stored in the column named read; a newly built object has it false until set.
     */
    @DatabaseField(columnName = "read")
    private boolean read;

    /**
     * ORMLite calls this no-argument constructor to create each object it loads, so it must
     * remain.
     */
    public RecordsBean() {
    }

    /**
     * Sets only id and read; sqId stays 0 until the object is inserted, and every loan field stays
     * null or 0.
     */
    public RecordsBean(String id, boolean read) {
        this.id = id;
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getApply_amt() {
        return apply_amt;
    }

    /**
     * apply_amt is held as a string, so any sum or comparison on it needs parsing first.
     */
    public void setApply_amt(String apply_amt) {
        this.apply_amt = apply_amt;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(String loan_term) {
        this.loan_term = loan_term;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getLoan_use() {
        return loan_use;
    }

    public void setLoan_use(String loan_use) {
        this.loan_use = loan_use;
    }

    public String getSocial_security_state() {
        return social_security_state;
    }

    public void setSocial_security_state(String social_security_state) {
        this.social_security_state = social_security_state;
    }

    public String getHouse_fund_state() {
        return house_fund_state;
    }

    public void setHouse_fund_state(String house_fund_state) {
        this.house_fund_state = house_fund_state;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getLicense_years() {
        return license_years;
    }

    public void setLicense_years(String license_years) {
        this.license_years = license_years;
    }

    public String getBank_dgls() {
        return bank_dgls;
    }

    public void setBank_dgls(String bank_dgls) {
        this.bank_dgls = bank_dgls;
    }

    public String getBank_dsls() {
        return bank_dsls;
    }

    public void setBank_dsls(String bank_dsls) {
        this.bank_dsls = bank_dsls;
    }

    public String getGrab_time() {
        return grab_time;
    }

    public void setGrab_time(String grab_time) {
        this.grab_time = grab_time;
    }

    public String getGrab_user_id() {
        return grab_user_id;
    }

    public void setGrab_user_id(String grab_user_id) {
        this.grab_user_id = grab_user_id;
    }

    public String getHouse_state() {
        return house_state;
    }

    public void setHouse_state(String house_state) {
        this.house_state = house_state;
    }

    public String getCar_state() {
        return car_state;
    }

    public void setCar_state(String car_state) {
        this.car_state = car_state;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSocial_identity() {
        return social_identity;
    }

    public void setSocial_identity(String social_identity) {
        this.social_identity = social_identity;
    }

    public String getMonth_income() {
        return month_income;
    }

    public void setMonth_income(String month_income) {
        this.month_income = month_income;
    }

    public String getApply_loan_time() {
        return apply_loan_time;
    }

    public void setApply_loan_time(String apply_loan_time) {
        this.apply_loan_time = apply_loan_time;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; the stored read column changes only when the object is written
     * back through ORMLite.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
