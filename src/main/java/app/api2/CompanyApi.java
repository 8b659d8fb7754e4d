package app.api2;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.me.VMGarneVex;

import m.q.a;
import m.q.m_2;

/**
 * The path spells GetMyCompanys; keep that spelling when renaming the method.
 */
public interface CompanyApi {

    /**
     * 获得我的公司列表数据
     */
    @m_2("SystemService/GetMyCompanys")
    f.a.e_2<ApiResult<List<VMGarneVex>>> getMyCompanies(@a a0 reqParams);
}
