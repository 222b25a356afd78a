package com.wellatro.share2;

/** The places a share can go. */
public enum YdSocialMedia {
    WEIXIN,
    PENGYOUQUAN,
    SINA_WEIBO,
    TENCENT_WEIBO,
    QQ,
    QZONE,
    DINGDING,
    XINMEITONG,
    YOUDAO,
    SMS,
    MAIL,
    COPY_TO_CLIPBOARD,
    SYS_SHARE
}
