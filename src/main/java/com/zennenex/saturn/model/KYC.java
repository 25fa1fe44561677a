/*
 * Groups bank KYC data. Bank holds an account as Gson reads it from upper-case JSON keys, and
 * Bank.IFSC holds branch details keyed by an IFSC code.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Has no members of its own; it only gives the nested types a shared namespace.
 */
public class KYC {

    /**
     * Read-only: values arrive only through Gson, keyed BENEFICIARY_NAME, ACC_NO, IFSC_CODE and
     * PROOF_IMG.
     */
    public static class Bank {

        @SerializedName("BENEFICIARY_NAME")
        private String accountHolderName;

        /**
         * The account number is a string, so leading zeros survive.
         */
        @SerializedName("ACC_NO")
        private String accountNumber;

        @SerializedName("IFSC_CODE")
        private String ifscCode;

        @SerializedName("PROOF_IMG")
        private String proofImg;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getProofImg() {
            return proofImg;
        }

        public static class IFSC {

            /**
             * All eleven fields are plain strings with getters and setters; nothing is validated.
             */
            private String address;

            private String bank;

            private String bankcode;

            private String branch;

            private String centre;

            private String city;

            private String contact;

            private String district;

            /**
             * No check ties this value to Bank's ifscCode.
             */
            private String ifsc;

            /**
             * Kept as a string as well, so any leading zeros survive.
             */
            private String micr;

            private String state;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBankcode() {
                return bankcode;
            }

            public void setBankcode(String bankcode) {
                this.bankcode = bankcode;
            }

            public String getBranch() {
                return branch;
            }

            public void setBranch(String branch) {
                this.branch = branch;
            }

            public String getCentre() {
                return centre;
            }

            public void setCentre(String centre) {
                this.centre = centre;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getIfsc() {
                return ifsc;
            }

            public void setIfsc(String ifsc) {
                this.ifsc = ifsc;
            }

            public String getMicr() {
                return micr;
            }

            public void setMicr(String micr) {
                this.micr = micr;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
