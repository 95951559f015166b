package com.zenmevia.educategirl.sync;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest3 {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void upload() throws Exception {
        Driver d = Session.signIn();
        Session.startDay(d);
        d.tap("btnMENU");
        System.out.println("AT " + d.current());
        DataProvider dp = new DataProvider(d.app);
        System.out.println("LOGIN " + dp.getDynamicVal("select * from Tbl_User_Login"));
        String v = ((com.zenmevia.educategirl.Global) d.app).getsGlobalVillage();
        System.out.println("VILLAGE " + v);
        dp.executeSql("insert into tblActivityUpdate_School(GUID_School,VillageCode,UserID,SchoolCode,ActivityDate,CreatedOn,Is_Edited,IsUpload) values('SX1','" + v + "',101,'6111101','2026-12-16','2026-12-16',1,0)");
        dp.executeSql("insert into tblActivityUpdate_Village(GUID_Village,VillageCode,UserID,ActivityDate,CreatedOn,GSS_Mtg,Is_Edited) values('VX1','" + v + "',101,'2026-12-16','2026-12-16',1,0)");
        dp.executeSql("insert into tblDTD(UniqueChildCode,FirstContactDt,Status,TBorFC,FollowUPCount,GUIDDTDActivityID,VillageCode,ChildName,Is_Edited) values('DX1','2026-12-16',1,1,1,'GX1','" + v + "','Kiran',0)");
        dp.executeSql("insert into TblActivityUpdate_Office(GUID_Office,UserID,VillageCode,ActivityDate,CreatedOn,Meeting,Is_Edited) values('OX1',101,'" + v + "','2026-12-16','2026-12-16',1,0)");
        dp.executeSql("insert into TblActivityUpdate_Baseline(GUID_Baseline,UserID,VillageCode,ActivityDate,CreatedOn,VillageProfile,IsEdited) values('BX1',101,'" + v + "','2026-12-16','2026-12-16',1,0)");
        dp.executeSql("insert into Tbl_GKP(GUID_GKP,SubjectID,LevelID,Session,VillageCode,SchoolCode,UserID,ActivityDate,CreatedOn,Is_Edited,IsUpload) values('KX1',1,'1','1','" + v + "','6111101','101','2026-12-16','2026-12-16',0,0)");
        dp.executeSql("insert into tblOOSG(UniqueOOSGCode,VillageCode,ActivityDate,ContactType,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('OGX1','" + v + "','2026-12-16',1,'2026-12-16','fc_north',0,0)");
        dp.executeSql("insert into tblChildOOSG(UniqueOOSGChildCode,UniqueOOSGCode,ChildName,FatherName,Gender,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('OCX1','OGX1','Lali','Babu',2,'2026-12-16','fc_north',0,0)");
        dp.executeSql("insert into tblEnrolment(UniqueChildCode,ChildName,FatherName,VillageCode,SchoolCode,Class,Gender,Status,DeleteFlag,Createdate,CreateBy,Is_Edited) values('ENX1','Lali','Babu','" + v + "','6111101',3,2,1,1,'2026-12-16','101',0)");
        dp.executeSql("insert into tblQuestion(GUID,SchoolCode,Date,SR,MobPaper,IsUpload,NewSR,Collect) values('QX1','6111101','2026-12-16',1,1,0,0,1)");
        dp.executeSql("insert into mstInfluencerProfile(UniqueCode,ICName,VillageCode,Createby,createDate,IsEdited) values('IX1','Pradhan Ji','" + v + "','101','2026-12-16',0)");
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
        dir.mkdirs();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", new java.io.File(dir, "SX1_photo.jpg"));
        dp.executeSql("insert into Tbl_Photo_Tracker(GUID,Photo_Tracker,Field_Name,Is_Upload) values('SX1','SX1_photo.jpg','Photo',0)");
        d.tap("btnupload");
        System.out.println("SERVICES " + d.services);
        d.runServices();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (String t : new String[]{"Tbl_User_Login","tblActivityUpdate_School","tblActivityUpdate_Village","tblDTD","TblActivityUpdate_Office"})
            System.out.println("SRV " + t + " " + BackendServer.rows(t).size() + " " + (BackendServer.rows(t).isEmpty() ? "" : BackendServer.rows(t).get(BackendServer.rows(t).size()-1)));
        System.out.println("FLAGS " + dp.getDynamicVal("select Is_Edited from Tbl_User_Login") + dp.getDynamicVal("select Is_Edited,IsUpload from tblActivityUpdate_School") + dp.getDynamicVal("select Is_Edited from tblActivityUpdate_Village") + dp.getDynamicVal("select Is_Edited from tblDTD where UniqueChildCode='DX1'") + dp.getDynamicVal("select Is_Edited from TblActivityUpdate_Office"));
        for (String t : new String[]{"TblActivityUpdate_Baseline","Tbl_GKP","tblOOSG","tblChildOOSG","tblEnrolment_Temp","tblQuestion","mstInfluencerProfile"})
            System.out.println("SRV " + t + " " + BackendServer.rows(t).size() + " " + (BackendServer.rows(t).isEmpty() ? "" : BackendServer.rows(t).get(BackendServer.rows(t).size()-1)));
        System.out.println("FLAGS2 " + dp.getDynamicVal("select IsEdited from TblActivityUpdate_Baseline") + dp.getDynamicVal("select IsUpload from Tbl_GKP") + dp.getDynamicVal("select Is_Edited from tblOOSG") + dp.getDynamicVal("select Is_Edited from tblChildOOSG") + dp.getDynamicVal("select Is_Edited,SyncDate from tblEnrolment")+ dp.getDynamicVal("select IsUpload from tblQuestion")+ dp.getDynamicVal("select IsEdited from mstInfluencerProfile"));
        System.out.println("PHOTO " + dp.getDynamicVal("select Is_Upload from Tbl_Photo_Tracker") + " file=" + (BackendServer.file("SX1_photo.jpg") == null ? null : BackendServer.file("SX1_photo.jpg").length));
        d.tap("btnupload");
        d.runServices();
        System.out.println("TOAST2 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog " + Session.alertText(d));
    }
}
