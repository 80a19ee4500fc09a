/*
 * Serves repair work orders. Query and delete pass straight to the mapper, and exportMainOrder
 * runs the same query and streams the rows as an Excel workbook in the HTTP response. The export
 * sets the download headers first, then builds a one-sheet writer whose column headings come from
 * the DlpMainOrder class and whose cells are centered.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;
import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainOrderService;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;

@Service
public class DlpMainOrderServiceImpl extends ServiceImpl<DlpMainOrderMapper, DlpMainOrder> implements DlpMainOrderService {
    @Resource
    DlpMainOrderMapper dlpMainOrderMapper;

    @Override
    public List<DlpMainOrder> queryAll(DlpMainOrder dlpMainOrderVo) {
        return dlpMainOrderMapper.queryAll(dlpMainOrderVo);
    }

    @Override
    public boolean deleteByIds(DlpMainOrder dlpMainOrderVo) {
        return dlpMainOrderMapper.deleteByIds(dlpMainOrderVo);
    }

    @Override
    public void exportMainOrder(HttpServletRequest request, HttpServletResponse response, DlpMainOrder dlpMainOrderVo) {
        try {
            // Because the export reuses queryAll, the workbook holds exactly the rows the list
            // query returns for the same filter.
            List<DlpMainOrder> list = this.queryAll(dlpMainOrderVo);
            RequestContextHolder.currentRequestAttributes();
            response.setHeader("content-Type", "application/vnd.ms-excel");
            // The Chinese file name is percent-encoded so the Content-Disposition header stays
            // ASCII; the browser decodes it back to the original name.
            String filename = URLEncoder.encode("维修工单列表.xlsx", "UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + filename);
            // The headers must be set before getOutputStream is used below, because header changes
            // made after the body starts no longer reach the client.
            response.setCharacterEncoding(String.valueOf(StandardCharsets.UTF_8));

            // 写入数据
            WriteCellStyle contentWriteCellStyle = new WriteCellStyle();// 设置内容居中
            contentWriteCellStyle.setHorizontalAlignment(HorizontalAlignment.CENTER);
            // The same style is passed for both head and content, so the header row and the data
            // rows are both centered.
            HorizontalCellStyleStrategy horizonContent = new HorizontalCellStyleStrategy(contentWriteCellStyle, contentWriteCellStyle);

            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            writer.write(list, ((ExcelWriterSheetBuilder) EasyExcel.writerSheet("维修工单列表").registerWriteHandler(horizonContent)).head(DlpMainOrder.class).build());
            // finish completes the workbook and flushes it to the response; without it the client
            // would receive an incomplete file.
            writer.finish();
        } catch (IOException e) {
            // An IOException is only logged, so the method returns normally and the client may get
            // a partial or empty body.
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
