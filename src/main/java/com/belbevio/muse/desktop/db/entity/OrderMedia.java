package com.belbevio.muse.desktop.db.entity;

import com.belbevio.muse.desktop.common.bean.Singer;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the local order table: the fields of an ordered song or user MV that are needed to
 * play it again without the server. Field names follow the server's media fields.
 */
public class OrderMedia {
    public String id;
    public String name;
    public List<Singer> singers = new ArrayList<>();
    public String path;
    public String liu_shui_ying_path;
    public int accomp;
    public int origin;
    public int volume;
    public String codec;
    public List<String> tags = new ArrayList<>();
    public int order_type;
    public int downloadErrcode;
    /**
     * 1-based place in the order list, kept by OrderDao.
     */
    public int position;
}
