/*
 * Reads an organisation tree given as JSON text and answers lookups on it. The text is parsed into
 * nodes, the nested child lists are flattened depth-first, and the flat list is searched by orgId
 * or pid. Each public lookup reparses the string on every call, so separate calls return separate
 * objects. getTreeData works the other way, linking a flat list back into a tree by matching pid
 * to orgId.
 */
package xyz.garravik.dgs.filling.common.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import xyz.garravik.common.validator.Assert;

/**
 * 获取报送单位工具类
 *
 */
public class FillingOrgUtil {


    public static List<FillingOrgTreeNode> getFillingOrgNodes(final String orgTree) {
        Assert.isBlank(orgTree, "规则配置中的单位结构树数据为空，请检查配置");

        List<FillingOrgTreeNode> resultArr = new LinkedList<>();
        List<FillingOrgTreeNode> fillingOrgTreeNodes = JSON.parseArray(orgTree, FillingOrgTreeNode.class);
        // Adds each node before its children, so [A with children B and C] becomes A, B, C; each
        // node keeps its own child list.
        addResultArr(fillingOrgTreeNodes, resultArr);

        return resultArr;
    }

    public static String getParentOrgId(final String orgTree, final String orgId) {
        List<FillingOrgTreeNode> fillingOrgNodes = getFillingOrgNodes(orgTree);

        // Uses the pid stored on the node, not its place in the JSON nesting, so a child whose pid
        // is missing gives null even when it sits under a parent; an unknown orgId also gives
        // null.
        Optional<FillingOrgTreeNode> first = fillingOrgNodes.stream().filter(f -> StrUtil.equals(orgId, f.getOrgId())).findFirst();
        if (first.isPresent()) {
            FillingOrgTreeNode fillingOrgTreeNode = first.get();
            return fillingOrgTreeNode.getPid();
        }

        return null;
    }

    public static FillingOrgTreeNode getParentOrg(final String orgTree, final String orgId) {
        List<FillingOrgTreeNode> fillingOrgNodes = getFillingOrgNodes(orgTree);

        Optional<FillingOrgTreeNode> first = fillingOrgNodes.stream().filter(f -> StrUtil.equals(orgId, f.getOrgId())).findFirst();
        if (first.isPresent()) {
            FillingOrgTreeNode fillingOrgTreeNode = first.get();
            // Finds the node whose orgId equals that pid; for B under A this returns A, while a
            // root, or a node with no matching parent, gives null.
            Optional<FillingOrgTreeNode> optional = fillingOrgNodes.stream().filter(e -> StrUtil.equals(e.getOrgId(), fillingOrgTreeNode.getPid())).findFirst();

            if (optional.isPresent()) {
                return optional.get();
            }
        }

        return null;
    }


    public static List<FillingOrgTreeNode> getChildOrg(final String orgTree, final String orgId) {
        List<FillingOrgTreeNode> fillingOrgNodes = getFillingOrgNodes(orgTree);
        List<FillingOrgTreeNode> child = fillingOrgNodes.stream().filter(f -> StrUtil.equals(orgId, f.getPid())).collect(Collectors.toList());

        // An empty match gives null rather than an empty list, so for the tree above getChildOrg
        // returns null for B and returns B and C for A.
        if (!CollUtil.isEmpty(child)) {
            return child;
        }

        return null;
    }

    /**
     * 获取树结构的机构列表数据
     *
     * @return
     */
    public static List<FillingOrgTreeNode> getTreeData(List<FillingOrgTreeNode> nodes) {
        // Roots are the nodes whose pid is blank; each root's subtree is linked from the same flat
        // list, and the method returns null when no root exists.
        List<FillingOrgTreeNode> orgTreeNodes = nodes.stream().filter(f -> StrUtil.isBlank(f.getPid())).collect(Collectors.toList());

        if (!CollUtil.isEmpty(orgTreeNodes)) {
            for (FillingOrgTreeNode orgTreeNode : orgTreeNodes) {
                getChildDataRecursion(orgTreeNode, nodes);
            }

            return orgTreeNodes;
        }

        return null;
    }

    private static void addResultArr(List<FillingOrgTreeNode> fillingOrgTreeNodes, List<FillingOrgTreeNode> resultArr) {
        if (!CollUtil.isEmpty(fillingOrgTreeNodes)) {
            for (FillingOrgTreeNode fillingOrgTreeNode : fillingOrgTreeNodes) {
                resultArr.add(fillingOrgTreeNode);

                addResultArr(fillingOrgTreeNode.getChild(), resultArr);
            }
        }
    }

    private static void getChildDataRecursion(FillingOrgTreeNode fillingOrgTreeNode, List<FillingOrgTreeNode> nodes) {
        List<FillingOrgTreeNode> collect = nodes.stream().filter(f -> StrUtil.equals(fillingOrgTreeNode.getOrgId(), f.getPid())).collect(Collectors.toList());

        if (!CollUtil.isEmpty(collect)) {
            for (FillingOrgTreeNode orgTreeNode : collect) {
                getChildDataRecursion(orgTreeNode, nodes);
            }
        }
        // Sets the list even when it is empty, so a leaf ends with an empty child list in place of
        // whatever it held before.
        fillingOrgTreeNode.setChild(collect);
    }

}
