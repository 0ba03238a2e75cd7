/*
 * Turns an order into a product description for billing. getPrice first compares productType
 * against the ProductType indexes. It then uses productId, or a segment of the hyphen-separated
 * orderId, to choose a display name, a price value and a feed point code, and wraps these with its
 * inputs in a Product. A null result means no name was found for that combination. The enum
 * supplies the numeric type codes, and Product only carries the chosen values back to the caller.
 */
package com.unity3d.utils;

import android.text.TextUtils;

public class PayUtils {
    /**
     * For shopBuyDiamond, shopCashGift and firstCharge, orderId must not be null, because it is
     * split; for the other types it is only stored in the result.
     */
    public static Product getPrice(String orderId, int productType, int productId) {
        String[] split = null;
        String productName = null;
        int productPrice = 0;
        String feedPoint = "";
        if (ProductType.shopBuyDiamond.getIndex() == productType) {
            split = orderId.split("-");
            // Only ids 1 to 6 match here; any other id leaves productName null, so the method
            // returns null.
            if (1 == productId) {
                productName = "60钻石";
                productPrice = 99;
                feedPoint = "1000840";
            } else if (2 == productId) {
                // Ids 2 and 3 keep the same price but pick the name by segment count.
                // "a-b-c-d-e-f" splits into 6 parts and gives the diamond pack; "a-b-c-d-e" gives
                // 5 parts and the card name with feed point 1000846.
                if (split.length == 6) {
                    productName = "300钻石";
                    feedPoint = "1000841";
                } else {
                    productName = "免广告月卡";
                    feedPoint = "1000846";
                }
                productPrice = 499;

            } else if (3 == productId) {
                // The same segment-count rule as id 2; the price is 1499 in both branches.
                if (split.length == 6) {
                    productName = "980钻石";
                    feedPoint = "1000842";
                } else {
                    productName = "免广告终身卡";
                    feedPoint = "1000847";
                }
                productPrice = 1499;
            } else if (4 == productId) {
                productName = "1980钻石";
                feedPoint = "1000843";
                productPrice = 2999;
            } else if (5 == productId) {
                productName = "3280钻石";
                feedPoint = "1000844";
                productPrice = 4999;
            } else if (6 == productId) {
                productName = "6480钻石";
                feedPoint = "1000845";
                productPrice = 9999;
            }

        } else if (ProductType.passSeason.getIndex() == productType) {
            // The season pass ignores both productId and orderId.
            productName = "赛季通行证";
            feedPoint = "1000860";
            productPrice = 499;
        } else if (ProductType.shopCashGift.getIndex() == productType) {
            split = orderId.split("-");
            if (1 == productId) {
                productName = "超值礼包1";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (2 == productId) {
                productName = "超值礼包2";
                feedPoint = "1000849";
                productPrice = 499;

            } else if (3 == productId) {
                // Only id 3 in this branch depends on the split; the feed point 1000855 and the
                // price 999 are the same either way.
                if (split.length == 6) {
                    productName = "超值礼包8";
                } else {
                    productName = "免广告终身卡差价";
                }
                feedPoint = "1000855";
                productPrice = 999;
            } else if (4 == productId) {
                productName = "超值礼包11";
                feedPoint = "1000858";
                productPrice = 1999;
            } else if (5 == productId) {
                productName = "超值礼包5";
                feedPoint = "1000852";
                productPrice = 4999;
            } else if (6 == productId) {
                productName = "超值礼包6";
                feedPoint = "1000853";
                productPrice = 9999;
            }
        } else if (ProductType.monthPass.getIndex() == productType) {
        } else if (ProductType.firstCharge.getIndex() == productType) {
            split = orderId.split("-");
            // The order type is the second-to-last segment. For "u-7-102-9" the split has 4 parts,
            // so split[2] is "102", which selects the luxury first-charge pack at 499. A
            // non-numeric segment throws NumberFormatException, and an orderId without a hyphen
            // throws ArrayIndexOutOfBoundsException; neither is caught here. Order types other
            // than 101 to 103 give null.
            int orderType = Integer.parseInt(split[split.length - 2]);
            if (103 == orderType) {
                productName = "首充至尊礼包";
                feedPoint = "1000850";
                productPrice = 1499;
            } else if (102 == orderType) {
                productName = "首充豪华礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (101 == orderType) {
                productName = "首充进阶礼包";
                feedPoint = "1000848";
                productPrice = 99;
            }
        } else if (ProductType.weeklyPass.getIndex() == productType) {
        } else if (ProductType.exclusive_skill.getIndex() == productType) {
        } else if (ProductType.limit_gift.getIndex() == productType) {
            // This branch never returns null. Several ids share names and feed points, and 69 and
            // 74 share one entry.
            if (56 == productId) {
                productName = "紫色装备限时礼包";
                feedPoint = "1000854";
                productPrice = 299;
            } else if (59 == productId) {
                productName = "橙色装备限时礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (60 == productId) {
                productName = "橙色装备限时礼包";
                feedPoint = "1000858";
                productPrice = 1999;
            } else if (61 == productId) {
                productName = "钻石限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (62 == productId) {
                productName = "科技限时礼包";
                feedPoint = "1000855";
                productPrice = 999;

            } else if (63 == productId) {
                productName = "图纸限时礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (64 == productId) {
                productName = "体力限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (65 == productId) {
                productName = "金币限时礼包";
                feedPoint = "1000848";
                productPrice = 99;

            } else if (66 == productId) {
                productName = "钻石限时礼包";
                feedPoint = "1000848";
                productPrice = 99;

            } else if (67 == productId) {
                productName = "金币限时礼包";
                feedPoint = "1000848";
                productPrice = 99;

            } else if (68 == productId) {
                productName = "钻石限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (69 == productId || 74 == productId) {
                productName = "金币限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (76 == productId) {
                productName = "橙色装备限时礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (78 == productId) {
                productName = "金币限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (79 == productId) {
                productName = "科技限时礼包328元";
                feedPoint = "1000852";
                productPrice = 4999;
            } else {
                // Any unlisted id, 70 for example, gets this generic entry at the lowest price,
                // 99.
                productName = "xx限时礼包";
                feedPoint = "1000848";
                productPrice = 99;
            }
        } else if (ProductType.role.getIndex() == productType) {
            // Role purchases ignore productId and always cost 499.
            productName = "角色购买";
            feedPoint = "1000849";
            productPrice = 499;
        } else if (ProductType.cashRecharge.getIndex() == productType) {
            // Only ids 9, 10, 12, 13, 15 and 16 match; 11, for example, falls through and returns
            // null.
            if (9 == productId) {
                productName = "每日特惠礼包";
                feedPoint = "1000848";
                productPrice = 99;
            } else if (10 == productId) {
                productName = "每日超值礼包";
                feedPoint = "1000854";
                productPrice = 299;
            } else if (12 == productId) {
                productName = "每周特惠礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (13 == productId) {
                productName = "每周超值礼包";
                feedPoint = "1000855";
                productPrice = 999;
            } else if (15 == productId) {
                productName = "每月特惠礼包";
                feedPoint = "1000849";
                productPrice = 499;
            } else if (16 == productId) {
                productName = "每月超值礼包";
                feedPoint = "1000858";
                productPrice = 1999;
            }
        }

        // The empty branches for monthPass, weeklyPass and exclusive_skill, unmatched ids and
        // unknown type codes all leave productName null. They therefore return null rather than a
        // Product.
        if (TextUtils.isEmpty(productName)) {
            return null;
        } else {
            return new Product(productId, productType, productName, productPrice, orderId, feedPoint);
        }
    }

    /**
     * Each constant holds the numeric code that getPrice compares against productType, 1 through
     * 10 in declaration order. The field's initial value of 1 is always overwritten by the
     * constructor.
     */
    public enum ProductType {
        shopBuyDiamond(1),
        passSeason(2),
        shopCashGift(3),
        monthPass(4),
        firstCharge(5),
        weeklyPass(6),
        exclusive_skill(7),
        limit_gift(8),
        role(9),
        cashRecharge(10);
        private int index = 1;

        private ProductType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * Holds one priced purchase. Its fields are set only in the constructor and exposed through
     * getters, with no setters. productId is stored as passed, even for firstCharge, where the
     * name came from orderId.
     */
    public static class Product {
        private int productId;
        private int productType;
        private String productName;
        private int productPrice;
        private String orderId;
        private String feedPoint;

        public Product(int productId, int productType, String productName, int productPrice, String orderId, String feedPoint) {
            this.productId = productId;
            this.productType = productType;
            this.productName = productName;
            this.productPrice = productPrice;
            this.orderId = orderId;
            this.feedPoint = feedPoint;
        }

        public int getProductId() {
            return productId;
        }

        public int getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getFeedPoint() {
            return feedPoint;
        }
    }
}
