/*
 * Holds a name and a list of CityBean, each a name with a list of area strings, and supplies the
 * name to a picker through getPickerViewText.
 */
package cn.soldemex.edu.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Implements IPickerViewData through getPickerViewText, which returns the name.
 */
public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public static class CityBean{
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getCityList and setCityList work on the field city, so accessor-based tools see a property
     * called cityList while Gson reads the JSON key city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
