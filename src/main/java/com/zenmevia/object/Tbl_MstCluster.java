/*
 * Holds one cluster master row of four strings, the state and district codes plus a cluster code
 * and name, with plain accessors and no checks.
 */
package com.zenmevia.object;

public class Tbl_MstCluster {
    /**
     * Unlike Tbl_Mst3Block, there is no block code, so a cluster is placed by state and district
     * only.
     */
    private String StateCode;
    private String DistrictCode;
    private String ClusterCode;
    private String ClusterName;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public String getClusterCode() {
        return ClusterCode;
    }

    public void setClusterCode(String ClusterCode) {
        this.ClusterCode = ClusterCode;
    }

    public String getClusterName() {
        return ClusterName;
    }

    public void setClusterName(String ClusterName) {
        this.ClusterName = ClusterName;
    }
}
