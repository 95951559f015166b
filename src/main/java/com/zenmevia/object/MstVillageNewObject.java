/*
 * Holds one village entry with its state, district, block and panchayat codes plus a name, all
 * kept as Strings and returned exactly as set; nothing checks that the codes agree with each
 * other. Because the codes are text, a value such as "0123" keeps its leading zero, which an int
 * field would drop.
 */
package com.zenmevia.object;

public class MstVillageNewObject 
{

  private String DistrictCode;
  private String BlockCode;
   private String PanchayatCode;
  private String VillageCode;
   private String VillageName;
    private String StateCode;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public String getPanchayatCode() {
        return PanchayatCode;
    }

    public void setPanchayatCode(String panchayatCode) {
        PanchayatCode = panchayatCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }
}
