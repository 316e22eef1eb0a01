/*
 * Holds a response envelope: a return code string and a DataDto wrapping a list of
 * ProvinceCityAreaDto results.
 */
package com.zenvitor.kzsc.house.dto;

import java.util.List;

public class AllDataDto {

    private String retCode;
    private DataDto retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public DataDto getRetData() {
        return retData;
    }

    public void setRetData(DataDto retData) {
        this.retData = retData;
    }

    /**
     * Inner, not static, so each DataDto needs an enclosing AllDataDto instance to be created.
     */
    public class DataDto {
        private List<ProvinceCityAreaDto> results;

        public List<ProvinceCityAreaDto> getResults() {
            return results;
        }

        public void setResults(List<ProvinceCityAreaDto> results) {
            this.results = results;
        }
    }
}
