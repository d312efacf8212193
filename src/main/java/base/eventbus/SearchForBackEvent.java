package base.eventbus;

import com.melterio.dcsysapp.diancai.bean.CartListBean;

import java.util.ArrayList;

/**
 * Wraps a list of CartListBean. The same ArrayList object is stored and returned, so edits made by
 * either sender or receiver are seen by both.
 */
public class SearchForBackEvent {
    private ArrayList<CartListBean> cartList;
    public SearchForBackEvent(ArrayList<CartListBean> cartListBeanArrayList){
        this.cartList = cartListBeanArrayList;
    }

    public ArrayList<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(ArrayList<CartListBean> cartList) {
        this.cartList = cartList;
    }
}
