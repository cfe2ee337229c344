package com.jieli.filebrowse;

/**
 * 文件浏览常量类
 * 用于定义文件浏览模块中使用的常量值
 */
public interface FileBrowseConstant {
    /**
     * 操作成功的标志码
     * 表示文件浏览模块中的操作成功执行
     */
    int SUCCESS = 0;

    /**
     * 参数错误的标志码
     * 表示文件浏览模块中传入的参数有误
     */
    int ERR_PARAM = 0x1001;

    /**
     * 忙碌状态的错误码
     * 表示文件浏览操作目标正在执行中，无法完成新的请求
     */
    int ERR_BUSY = 0x2008;
    /**
     * 操作超时错误码
     * 表示文件浏览操作超时
     */
    int ERR_OPERATION_TIMEOUT = 0x3010;
    /**
     * 在线离线错误码
     * 表示文件浏览模块中的在线离线状态错误
     */
    int ERR_OFFLINE = 0x3012;

    /**
     * 正在读取时的错误码
     * 表示文件浏览模块正在读取中
     */
    int ERR_READING = 0x3011;
    /**
     * 加载完成的错误码
     * 表示文件浏览模块加载完成
     */
    int ERR_LOAD_FINISHED = 0x6000;
    /**
     * 没有数据的错误码
     * 表示文件浏览模块中没有数据
     */
    int ERR_NO_DATA = 0x6002;
    /**
     * 文件不在存储设备中的错误码
     * 表示文件浏览模块中文件不在存储设备中
     */
    int ERR_FILE_NOT_IN_STORAGE = 0x6003;
    /**
     * 超出最大深度的错误码
     * 表示文件浏览模块中文件夹嵌套层数超过上限
     */
    int ERR_BEYOND_MAX_DEPTH = 0x6001;
    /**
     * 保存歌词文件时的错误码
     * 表示歌词保存失败
     */
    int ERR_LRC_FILE_SAVE = 0x5002;
}
