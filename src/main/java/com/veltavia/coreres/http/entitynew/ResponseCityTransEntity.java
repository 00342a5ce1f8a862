/*
 * Holds a region name and its cities, each with a postcode and a name.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseCityTransEntity {

    public String name;

    public List<CityEntity> city;

    public static class CityEntity{

        public String postCode;

        public String name;

    }
}
