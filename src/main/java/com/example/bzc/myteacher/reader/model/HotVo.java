package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of either ranking, built on the client.
 */
public class HotVo implements Serializable {
    private String name;
    private double wordsNum;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(double wordsNum) {
        this.wordsNum = wordsNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /** The class ranking's entries as rows (none for null): class name, read words, icon. */
    public static List<HotVo> fromClasses(List<HotClassVo> hotClassVos) {
        List<HotVo> hotVos = new ArrayList<>();
        if (hotClassVos != null) {
            for (HotClassVo hotClassVo : hotClassVos) {
                HotVo hotVo = new HotVo();
                hotVo.setName(hotClassVo.getClassName());
                hotVo.setWordsNum(hotClassVo.getClassReadWord());
                hotVo.setImgUrl(hotClassVo.getClassIcon());
                hotVos.add(hotVo);
            }
        }
        return hotVos;
    }

    /** The readers' ranking's entries as rows (none for null): name, read words, avatar. */
    public static List<HotVo> fromMasters(List<MasterVo> masterVos) {
        List<HotVo> hotVos = new ArrayList<>();
        if (masterVos != null) {
            for (MasterVo masterVo : masterVos) {
                HotVo hotVo = new HotVo();
                hotVo.setName(masterVo.getName());
                hotVo.setWordsNum(masterVo.getReadWords());
                hotVo.setImgUrl(masterVo.getAvatar());
                hotVos.add(hotVo);
            }
        }
        return hotVos;
    }
}
