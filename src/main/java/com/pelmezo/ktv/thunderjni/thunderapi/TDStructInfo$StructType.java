/*
 * Gives every struct kind an int code, which getType returns. Unknown is pinned to -1 and
 * ReceiveNormal to 0. Each later constant takes the previous code plus one, in declaration order,
 * so Send is 1 and the closing StructTypeNum is 82, one past MediaType at 81. Constants are built
 * top to bottom as the enum class initializes, so inserting, removing or reordering a constant
 * shifts the code of every constant after it.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

public enum TDStructInfo$StructType {
        Unknown(-1),
        ReceiveNormal(0),
        Send,
        ActorInfo,
        ActorType,
        SongInfo,
        RankType,
        RankData,
        ClassSubType,
        DatabaseSongInfo,
        RecordInfo,
        LyricData,
        ActorDetail,
        AvailableKey,
        SearchBarThinkWord,
        SearchBarResultMediaInfo,
        MobileKtvUserInfo,
        MobileKtvUserSongInfo,
        MobileKtvRecommendSongInfo,
        RecipeChannelsInfo,
        RecipeTypesInfo,
        RecipesForMemberInfo,
        TaoCanOrPeiSongDetailsInfo,
        RecipefeeInfo,
        PayRecipeInfo,
        RecipeInfo,
        ConsumeInfo,
        TastesInfo,
        ErrorCodesInfo,
        MemberInfo,
        RoomFeeRuleInfo,
        RoomfeeRule,
        AlipayOrderInfo,
        AutoPresentDetailInfo,
        GradeMediaName,
        VideoName,
        SaleInfo,
        WeatherInfo,
        SurveyTypeInfo,
        SurveyAdvertisement,
        CallType,
        NewCallType,
        KTVActivityListName,
        KtvActivityResult,
        ActivityInfo,
        ActivitySongDetails,
        RelatedDetailInfo,
        RelateDescription,
        CGSongInfo,
        RelatedStatusInfo,
        RelateAward,
        SweepstakesResult,
        RoomRtmpAddr,
        RoomWxCode,
        PresentOrDiscountInfo,
        GetStaffDiscount,
        StaffBookingRoomInfo,
        CarouselVideoADInfo,
        CarouselCustomVideoInfo,
        SkinInfo,
        ShareSongInfo,
        ModuleUpdateInfo,
        MemberCardInfo,
        TechnicInfo,
        VipQueanInfo,
        QueanInfoDetailList,
        TechnicCallStageWorkInfo,
        MyRoomGirlInfo,
        BarGirlReportInfo,
        RoomReportInfo,
        VIPSettingInfo,
        TemplateInfo,
        IntegerInfo,
        SystemSettingInfo,
        MediaDownloadingInfo,
        ST_ModuleUniqueNo,
        ST_TaxiMsgInfo,
        ST_InsteadDriverMsgInfo,
        ST_Taxi,
        BarleyNetTypeInfo,
        Barley,
        /**
         * 云音乐表
         */
        CloudMusicShadowTableData,
        /*
            视频点播的媒体格式信息
         */
        MediaType,
        StructTypeNum,
        ;

        private int type;

        public int getType() {
            return type;
        }

        // value given to the next constant declared without an explicit type
        private static class TypeCounter {
            /**
             * Starts at 0 by default. It lives in a nested class because an enum constructor may
             * not read the enum's own non-constant static fields.
             */
            private static int nextType;
        }

        /**
         * Takes the running counter and then advances it. After ReceiveNormal(0) leaves it at 1,
         * Send gets 1 and leaves it at 2.
         */
        private TDStructInfo$StructType() {
            type = TypeCounter.nextType++;
        }

        /**
         * Resets the counter to type + 1 so that implicit constants declared afterwards continue
         * from this explicit code.
         */
        private TDStructInfo$StructType(int type) {
            this.type = type;
            TypeCounter.nextType = type + 1;
        }
    }
